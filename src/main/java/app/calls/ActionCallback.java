/*
 * Adapts a no-argument callback into a one-argument function that expects a Boolean. Each call
 * unboxes the argument, ignores its value, runs the stored callback and returns Unit.
 */
package app.calls;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ActionCallback implements Function1 {
    public final int kind;
    public final Function0 callback;

    public ActionCallback(int kind, Function0 function0) {
        this.kind = kind;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every kind, including values outside 0 to 4, takes the same steps, so kind does not
        // change the outcome. A null argument fails at unboxing with a NullPointerException, and a
        // non-Boolean fails with a ClassCastException, in both cases before the callback runs.
        switch (this.kind) {
            case 0:
                ((Boolean) obj).booleanValue();
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                ((Boolean) obj).booleanValue();
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2:
                ((Boolean) obj).booleanValue();
                this.callback.invoke();
                return Unit.INSTANCE;
            case 3:
                ((Boolean) obj).booleanValue();
                this.callback.invoke();
                return Unit.INSTANCE;
            // Kinds 5 to 8 were Compose library lambdas (a density argument, a graphics layer's
            // alpha) that nothing in the app builds; any kind past 4 runs as kind 4.
            case 4:
            default:
                ((Boolean) obj).booleanValue();
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
