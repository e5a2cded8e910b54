/*
 * Function0 over a CardViewModel that reports a page by kind: 0 the animated page while
 * interaction is active or else the scroll's current page, 1 the page the pager is heading for,
 * any other kind the page count.
 */
package app.functions;

import mb.Function0;

import p0.e0_2;
import p0.f0_2;

public final class TargetIndexProvider implements Function0 {
    public final int kind;
    public final CardViewModel state;

    public TargetIndexProvider(CardViewModel state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    CardViewModel state = this.state;
                    return state.interaction.a() ? state.animatedPage.l() : ((f0_2) state.scroll.d).l();
                }
            case 1:
                {
                    CardViewModel state = this.state;
                    boolean active = state.interaction.a();
                    E0.n scroll = state.scroll;
                    int page;
                    if (!active) {
                        page = ((f0_2) scroll.d).l();
                    } else {
                        // A requested page wins; otherwise move on once the offset passes the threshold
                        f0_2 requested = state.requestedPage;
                        // The threshold is min(b0(SpacingDp), half a page) over the page size;
                        // e.g. page size 400 and b0 giving 147 make it 0.3675, so a fraction of
                        // 0.4 moving forward picks settledPage + 1. A page size of 0 makes the
                        // threshold NaN or infinite, so the current page is used; -1 in
                        // requestedPage means no request.
                        page = requested.l() != -1 ? requested.l()
                                : Math.abs(((e0_2) scroll.e).l())
                                >= Math.abs(Math.min(state.density.b0(ScrollDefaults.SpacingDp), state.pageSize() / 2.0F) / state.pageSize())
                                ? ((Boolean) state.isForward.getValue()).booleanValue() ? state.settledPage + 1 : state.settledPage
                                : ((f0_2) scroll.d).l();
                    }
                    // Requested and computed pages alike pass through coercePage before being
                    // returned.
                    return state.coercePage(page);
                }
            default:
                return this.state.pageCount();
        }
    }
}
