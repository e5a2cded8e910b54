/*
 * Holds the suspension state of PushRegistrar.sendDiagnostics. On resume it records the value in
 * result, sets label's top bit and re-enters sendDiagnostics with null, 0 and itself. A completed
 * value is wrapped in n, while COROUTINE_SUSPENDED passes up unchanged so the caller keeps
 * waiting.
 */
package app.callerid;

import Za.n;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationD extends ContinuationImpl {
    public Object result;
    public int label;
    public final PushRegistrar this$0;

    public ContinuationD(PushRegistrar pushRegistrar, Continuation continuation) {
        super(continuation);
        this.this$0 = pushRegistrar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object kotlin_result_ext = this.this$0.sendDiagnostics(null, 0, this);
        // Wrap the outcome unless the call suspended.
        return kotlin_result_ext == CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin_result_ext : new n(kotlin_result_ext);
    }
}
