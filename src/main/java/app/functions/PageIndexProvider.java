/*
 * Function0 that returns state.pageCount() boxed as an Integer; both kind branches call the same
 * method, so every kind yields the same value.
 */
package app.functions;

import mb.Function0;

public final class PageIndexProvider implements Function0 {

    public final int kind;
    public final PageCountState state;

    public PageIndexProvider(PageCountState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int l;
        int kind = this.kind;
        if (kind != 0) {
            l = this.state.pageCount();
        } else {
            l = this.state.pageCount();
        }
        return Integer.valueOf(l);
    }
}
