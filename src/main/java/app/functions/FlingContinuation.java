/*
 * Resume state for ComposeHelpers.fling: invokeSuspend saves the resumed value, sets the sign bit
 * of label and calls fling(null, 0.0F, this) on the owner.
 */
package app.functions;

public final class FlingContinuation extends fb.ContinuationImpl {
    public final ComposeHelpers owner;
    public Object result;
    public int label;

    public FlingContinuation(ComposeHelpers owner, fb.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.fling(null, 0.0F, this);
    }
}
