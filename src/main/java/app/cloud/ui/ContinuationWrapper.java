package app.cloud.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for MessageCache.loadMediaBytes; result holds the value that the function was
 * resumed with.
 */
public final class ContinuationWrapper extends ContinuationImpl {
    public Object result;
    public int signState;
    public final MessageCache this$MessageCache;

    public ContinuationWrapper(MessageCache messageCache, ContinuationImpl continuation) {
        super(continuation);
        this.this$MessageCache = messageCache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption of the suspended function.
        this.signState |= Integer.MIN_VALUE;
        return this.this$MessageCache.loadMediaBytes(null, this);
    }
}
