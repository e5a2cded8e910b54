/*
 * Shared pager defaults. The static block builds DefaultFling, a zero-sized PageLayout with
 * UnitDensity and an EmptyLayoutInfo measure result; offsetForIndex turns a page index into a
 * non-negative scroll offset from a layout's sizes and padding; rememberPageCountState keeps one
 * PageCountState across recompositions and refreshes its count provider on every call.
 */
package app.functions;

import G.k1_2;

import mb.Function0;

public abstract class ScrollDefaults {
    public static final float SpacingDp = 56;
    public static final UnitDensity DefaultDensity = new UnitDensity();
    public static final PageLayout DefaultFling;

    public static final long offsetForIndex(PageLayout layout, int index) {
        int spacing = layout.pageSpacing;
        // The cast makes the product a long; e.g. index 3, page size 100, spacing 10 and no
        // padding give 3 × 110 - 10 = 320 before the viewport adjustment.
        long offset = (long) index * (layout.pageSize + spacing) + -layout.trailingPadding + layout.leadingPadding - spacing;
        k1_2 horizontal = k1_2.Horizontal;
        // The viewport size is packed as width in the upper and height in the lower 32 bits
        int size = (int) (layout.orientation == horizontal ? layout.viewportSize() >> 32 : layout.viewportSize() & 0xffffffffL);
        long adjusted = offset - (size - s0.o_2.f(0, 0, size));
        if (adjusted < 0L) {
            return 0L;
        }
        return adjusted;
    }

    public static final PageCountState rememberPageCountState(int initialPage, Function0 pageCount, p0.G_2 composer, int changedFlags, int defaultFlags) {
        boolean changed = true;
        // Bit 1 of defaultFlags means initialPage was not supplied, so it falls back to page 0.
        if ((defaultFlags & 1) != 0) {
            initialPage = 0;
        }
        Object[] inputs = new Object[0];
        z4.e_2 saver = PageCountState.DEFAULT_SAVER;
        // The factory is stale when initialPage or the constant fraction 0.0F changed, or when the
        // pageCount bits say so: bits 0x180 equal to 0x100, or (changedFlags & 0x380) ^ 0x180
        // above 256 with composer.f(pageCount) true.
        boolean invalid = composer.d(initialPage) | composer.c(0.0F)
                | (((changedFlags & 0x380 ^ 0x180) <= 256 || !composer.f(pageCount)) && (changedFlags & 0x180) != 256 ? false : changed);
        Object factory = composer.P();
        if (invalid || factory == p0.j_2.a) {
            factory = new StateFactory(initialPage, pageCount);
            composer.m0(factory);
        }
        PageCountState state = (PageCountState) C0.n.d(inputs, saver, (Function0) factory, composer, 0);
        // Set after C0.n.d so a state restored by the saver also uses the latest pageCount lambda.
        state.countProvider.setValue(pageCount);
        return state;
    }

    static {
        k1_2 vertical = k1_2.Vertical;
        H.l_2 snapPosition = H.l_2.a;
        EmptyLayoutInfo measureResult = new EmptyLayoutInfo();
        Db.d_2 scope = yb.z_2.b(db.i_2.a);
        long constraints = B1.b_2.b(0, 0, 0, 0, 15);
        DefaultFling = new PageLayout(0, 0, 0, 0, 0, 0, snapPosition, measureResult, scope, DefaultDensity, constraints);
    }
}
