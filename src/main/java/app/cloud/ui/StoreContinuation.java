/*
 * Continuation frame for MessageCache.store that holds only the result and label. On resumption it
 * calls store again with null placeholders and itself.
 */
package app.cloud.ui;

import fb.c;

public final class StoreContinuation extends c {
    public Object result;
    public int label;
    public final MessageCache cache;

    public StoreContinuation(MessageCache cache, c completion) {
        super(completion);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.cache.store(null, null, null, this);
    }
}
