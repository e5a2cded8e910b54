/*
 * Continuation frame for MessageCache.loadThumbnail that keeps the key across suspensions. On
 * resume it stores the result, sets the sign bit of state and calls loadThumbnail with a null key
 * and this frame.
 */
package app.cloud.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStepContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int state;
    public final MessageCache loader;

    public LoadStepContinuation(MessageCache messageCache, ContinuationImpl continuation) {
        super(continuation);
        this.loader = messageCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.loader.loadThumbnail(null, this);
    }
}
