/*
 * Continuation frame for MessageCache.fetchReadStates. On resume it stores the delivered result,
 * sets the sign bit of state and re-enters fetchReadStates with itself.
 */
package app.cloud.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadFlowContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MessageCache loader;

    public LoadFlowContinuation(MessageCache messageCache, ContinuationImpl continuation) {
        super(continuation);
        this.loader = messageCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.loader.fetchReadStates(this);
    }
}
