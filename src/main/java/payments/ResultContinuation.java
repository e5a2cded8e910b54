/*
 * Continuation frame for PaymentHandler.runAction. invokeSuspend stores the resumed result, flags
 * the frame and re-enters runAction with itself. The suspended marker is passed straight through,
 * and any other value is wrapped in Za.n.
 */
package payments;

public final class ResultContinuation extends fb.c {
    public Object result;
    public int label;
    public final PaymentHandler handler;

    public ResultContinuation(PaymentHandler handler, fb.c completion) {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call for runAction
        this.label |= Integer.MIN_VALUE;
        // Passing this frame lets runAction find the stored result and label instead of starting
        // over.
        Object runAction = PaymentHandler.runAction(this.handler, null, null, this);
        if (runAction == eb.a_2.COROUTINE_SUSPENDED) {
            return runAction;
        }
        return new Za.n(runAction);
    }
}
