/*
 * Resume state for the static CardViewModel.animateScroll: invokeSuspend saves the resumed value,
 * sets the sign bit of flags and calls animateScroll(owner, null, null, this); state, gesture and
 * block carry values across the suspension.
 */
package app.functions;

import E.G0_2;

import mb.Function2;

public final class ScrollStateContinuation extends fb.ContinuationImpl {
    public final CardViewModel owner;
    public Object result;
    public int flags;
    public CardViewModel state;
    public G0_2 gesture;
    public Function2 block;

    public ScrollStateContinuation(CardViewModel owner, fb.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return CardViewModel.animateScroll(owner, null, null, this);
    }
}
