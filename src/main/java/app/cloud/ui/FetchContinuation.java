/*
 * Continuation frame for MessageCache.fetch. It keeps text and savedCache across suspensions, and
 * on resumption it calls fetch again with itself.
 */
package app.cloud.ui;

import fb.c;

public final class FetchContinuation extends c {
    public String text;
    public MessageCache savedCache;
    public Object result;
    public int label;
    public final MessageCache cache;

    public FetchContinuation(MessageCache cache, c completion) {
        super(completion);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under Kotlin's suspend convention, the sign bit of label marks a resumed call. The
        // arguments are placeholders, and the frame is passed along.
        this.label |= Integer.MIN_VALUE;
        return this.cache.fetch(null, false, this);
    }
}
