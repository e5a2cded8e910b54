/*
 * Function1 over a shared CardViewModel whose behaviour kind selects. Kind 0 coerces the
 * whole-pixel target against maxOffset and minOffset, updates direction flags, then either shifts
 * the measured layout and its pending copy in place or, if either shift fails, moves the scroll's
 * offset fraction instead. Any other kind hands the settled page to the scope passed in.
 */
package app.functions;

import kotlin.jvm.functions.Function1;

import p0.e0_2;

public final class DragDeltaHandler implements Function1 {

    public final int kind;
    public final CardViewModel state;

    public DragDeltaHandler(CardViewModel state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                {
                    // Applies a scroll delta in whole pixels and keeps the fractional rest for the next call
                    Float delta = (Float) p1;
                    Number original = delta;
                    float result = delta;
                    CardViewModel state = this.state;
                    long current = ob.a_2.G(state);
                    // total adds this delta to the rest left by the previous call; the new rest is
                    // total minus the rounded value, e.g. total 1.7 rounded to 2 leaves -0.3 for
                    // the next delta.
                    float total = state.remainder + result;
                    long rounded = ob.a_2.f0(total);
                    state.remainder = total - rounded;
                    // A delta under 0.0001 in magnitude changes nothing else and is returned as
                    // given, though its rest is still stored.
                    if (!(Math.abs(result) < 0.0001F)) {
                        long target = current + rounded;
                        long coerced = s0.o_2.g(target, state.maxOffset, state.minOffset);
                        boolean movedBackward = false;
                        int clamped = target != coerced ? 1 : 0;
                        long consumed = coerced - current;
                        float consumedF = consumed;
                        state.offset = consumedF;
                        long abs = Math.abs(consumed);
                        float noFraction = 0.0F;
                        // Direction flags change only when at least one pixel was consumed; a
                        // positive move sets forward true and backward false, a negative one the
                        // reverse.
                        if (abs != 0L) {
                            Boolean forward = consumedF > 0.0F;
                            state.isForward.setValue(forward);
                            Boolean backward = consumedF < 0.0F ? true : movedBackward;
                            state.isBackward.setValue(backward);
                        }
                        PageLayout layout = (PageLayout) state.layoutInfo.getValue();
                        int consumedInt = (int) consumed;
                        // The layout moves opposite to the consumed distance, e.g. consuming 12
                        // pixels shifts it by -12.
                        int shift = -consumedInt;
                        PageLayout shifted = layout.shiftedBy(shift);
                        if (shifted != null) {
                            PageLayout pendingLayout = state.pendingLayout;
                            // A pending layout must shift as well; if it cannot, the in-place path
                            // is dropped for both and the fallback below runs, while the pending
                            // layout is only replaced after its own shift succeeds.
                            if (pendingLayout != null) {
                                PageLayout shiftedPending = pendingLayout.shiftedBy(shift);
                                if (shiftedPending != null) {
                                    state.pendingLayout = shiftedPending;
                                } else {
                                    shifted = null;
                                }
                            }
                        }
                        if (shifted != null) {
                            state.applyPage(shifted, state.anchorIndex, true);
                            Za.Unit unit = Za.Unit.a;
                            state.scrollSignal.setValue(unit);
                        } else {
                            E0.n scroll = state.scroll;
                            CardViewModel owner = (CardViewModel) scroll.c;
                            // Converts pixels into a fraction of the owner's page size with
                            // spacing, e.g. 30 pixels over 300 adds 0.1; a zero size adds nothing
                            // instead of dividing by zero.
                            float fraction = owner.pageSizeWithSpacing() != 0
                                    ? (float) consumedInt / owner.pageSizeWithSpacing() : noFraction;
                            e0_2 offsetFraction = (e0_2) scroll.e;
                            offsetFraction.m(offsetFraction.l() + fraction);
                            e1.G_2 scrollAnimation = (e1.G_2) state.animation.getValue();
                            if (scrollAnimation != null) {
                                scrollAnimation.k();
                            }
                        }
                        // When the bounds cut the move, the caller gets back only the pixels
                        // consumed, e.g. a delta of 5.4 with room for 3 returns 3.0; otherwise the
                        // whole original delta is reported, fraction included.
                        result = (clamped != 0 ? Long.valueOf(consumed) : original).floatValue();
                    }
                    return result;
                }
            default:
                {
                    // Runs the callback with the settled page inside a snapshot without read observation
                    CardViewModel state = this.state;
                    O.M_2 scope = (O.M_2) p1;
                    D0.h_2 snapshot = D0.t.e();
                    Function1 readObserver = snapshot != null ? snapshot.e() : null;
                    // The value h returns is kept so the finally block hands it, the snapshot and
                    // the saved read observer back to k even if the callback throws.
                    D0.h_2 previous = D0.t.h(snapshot);
                    try {
                        scope.a(state.settledPage);
                    } finally {
                        D0.t.k(snapshot, previous, readObserver);
                    }
                    return Za.Unit.a;
                }
        }
    }
}
