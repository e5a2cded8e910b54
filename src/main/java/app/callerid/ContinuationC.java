/*
 * Holds the suspension state of PushRegistrar.registerDevice. When resumed, it stores the resume
 * value in result, sets label's top bit and re-enters registerDevice with itself.
 */
package app.callerid;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationC extends ContinuationImpl {
    public Object result;
    public int label;
    public final PushRegistrar this$0;

    public ContinuationC(PushRegistrar pushRegistrar, Continuation continuation) {
        super(continuation);
        this.this$0 = pushRegistrar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.registerDevice(this);
    }
}
