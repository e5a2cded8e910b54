/*
 * Carries the saved locals for MessageCache.resumeStateMachine2 between resumptions: two longs, a
 * list, a Long and an int. invokeSuspend records the result, sets the sign bit of label and calls
 * back into that method with this object.
 */
package app.cloud.ui;

import java.util.List;

public final class ResumeStateMachine2 extends fb.c {
    public long J$0;
    public long J$1;
    public List L$0;
    public Long L$1;
    public int I$0;
    public Object result;
    public int label;
    public final MessageCache this$0;

    public ResumeStateMachine2(MessageCache messageCache, fb.c continuation) {
        super(continuation);
        this.this$0 = messageCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resumeStateMachine2(this);
    }
}
