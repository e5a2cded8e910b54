/*
 * Holds resume state for MessageCache.resumeStateMachine. invokeSuspend stores the incoming
 * result, sets the sign bit of label, and re-enters that method with this object.
 */
package app.cloud.ui;

public final class ResumeStateMachine extends fb.c {
    public Gb.a_2 L$0;
    public Object result;
    public int label;
    public final MessageCache this$0;

    public ResumeStateMachine(MessageCache messageCache, fb.c continuation) {
        super(continuation);
        this.this$0 = messageCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resumeStateMachine(this);
    }
}
