/*
 * Resume state for CardViewModel.scrollToPage: invokeSuspend saves the resumed value, sets the
 * sign bit of flags and calls scrollToPage(0, null, this); page and animation carry values across
 * the suspension.
 */
package app.functions;

public final class ScrollToContinuation extends fb.ContinuationImpl {
    public final CardViewModel state;
    public C.n animation;
    public int flags;
    public Object result;
    public int page;

    public ScrollToContinuation(CardViewModel state, fb.ContinuationImpl completion) {
        super(completion);
        this.state = state;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return state.scrollToPage(0, null, this);
    }
}
