/*
 * CardViewModel whose page count comes from a replaceable Function0 kept in countProvider, so the
 * count can change without rebuilding the state.
 */
package app.functions;

import mb.Function0;

import p0.i0;

public final class PageCountState extends CardViewModel {
    public static final z4.e_2 DEFAULT_SAVER = C0.n.b(new C0.f_2(23, (byte) 0), new N.y_2(3));
    public final i0 countProvider;

    public PageCountState(int initialPage, float initialPageOffsetFraction, Function0 countProvider) {
        super(initialPage, initialPageOffsetFraction);
        this.countProvider = p0.p_2.x(countProvider);
    }

    @Override
    public final int pageCount() {
        // Reads the current provider on every call and invokes it; any Number it returns is
        // truncated to an int by intValue.
        Function0 countProvider = (Function0) this.countProvider.getValue();
        return ((Number) countProvider.invoke()).intValue();
    }
}
