/*
 * Continuation frame for MessageCache.sync that holds a Context, an item list and a flag across
 * suspensions. invokeSuspend records the result, sets the label's sign bit and calls sync again
 * with this frame.
 */
package app.cloud.ui;

import android.content.Context;

import java.util.List;

import fb.c;

public final class SyncContinuation extends c {
    public Context context;
    public List items;
    public boolean flag;
    public Object result;
    public int label;
    public final MessageCache cache;

    public SyncContinuation(MessageCache cache, c completion) {
        super(completion);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.cache.sync(null, false, this);
    }
}
