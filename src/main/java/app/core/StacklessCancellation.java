/*
 * Cancellation exception whose kind decides how the stack is captured: kind 0 installs the shared
 * D.a_2.a trace instead of walking the stack, and any other kind records the trace normally.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class StacklessCancellation extends CancellationException {
   public final int kind;

   public StacklessCancellation(String message, int id) {
      // Set before the super call, which already invokes fillInStackTrace.
      kind = id;
      super(message);
   }

   @Override
   public Throwable fillInStackTrace() {
      switch (this.kind) {
         case 0:
            this.setStackTrace(D.a_2.a);
            return this;
         default:
            return super.fillInStackTrace();
      }
   }
}
