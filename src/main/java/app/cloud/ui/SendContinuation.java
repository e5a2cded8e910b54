/*
 * Continuation frame for MessageCache.send. Its three text fields and the item list hold values
 * across suspensions, and invokeSuspend calls send again with this frame.
 */
package app.cloud.ui;

import java.util.List;

import fb.c;

public final class SendContinuation extends c {
    public String firstText;
    public String secondText;
    public String thirdText;
    public List items;
    public Object result;
    public int label;
    public final MessageCache cache;

    public SendContinuation(MessageCache cache, c completion) {
        super(completion);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call under Kotlin's suspend convention. send gets null
        // placeholders and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.cache.send(null, null, null, null, null, this);
    }
}
