/*
 * Nested-scroll connection for a pager. L, for source 1 and while the page offset fraction is
 * non-zero, takes only the part of the upper packed delta that moves the page back toward
 * alignment and routes it through state.interaction.e; r0 throws CancellationException when source
 * 2 still offers a non-zero upper component; j0 wraps the velocity via B1.q_2.
 */
package app.functions;

import G.k1_2;

import X0.a_2;

import java.util.concurrent.CancellationException;

import p0.e0_2;

public final class ScrollNestedConnection implements a_2 {
    public final PageCountState state;

    public ScrollNestedConnection(PageCountState state) {
        k1_2 vertical = k1_2.Vertical;
        this.state = state;
    }

    @Override
    public final long L(int source, long available) {
        if (source == 1) {
            CardViewModel state = this.state;
            E0.n scroll = state.scroll;
            if (Math.abs(((e0_2) scroll.e).l()) > 1e-06) {
                k1_2 vertical = k1_2.Vertical;
                // available packs two floats as raw bits, the upper 32 bits first; only the upper
                // value is clamped, and nothing is consumed when it is zero.
                int availableHigh = (int) (available >> 32);
                if (Math.abs(Float.intBitsToFloat(availableHigh)) > 0.0F) {
                    // Only consume what brings the current page offset back into range
                    PageLayout layout = state.pageLayout();
                    float lower = ((e0_2) scroll.e).l() * state.pageSize();
                    // The range runs from the page's current pixel offset to one page plus spacing
                    // beyond it; e.g. fraction 0.25, page size 400 and no spacing give lower 100
                    // and upper -300, swapped to [-300, 100] because the fraction is positive.
                    float upper = (layout.pageSize + layout.pageSpacing) * -Math.signum(((e0_2) scroll.e).l()) + lower;
                    if (((e0_2) scroll.e).l() > 0.0F) {
                        float swap = lower;
                        lower = upper;
                        upper = swap;
                    }
                    float clamped = s0.o_2.e(Float.intBitsToFloat(availableHigh), lower, upper);
                    k1_2 vertical1 = k1_2.Vertical;
                    float consumed = -state.interaction.e(-clamped);
                    float availableLow = Float.intBitsToFloat((int) (available & 0xffffffffL));
                    long packed = Float.floatToRawIntBits(consumed);
                    // Consumed goes into the upper bits and the lower component of available is
                    // copied back unchanged into the lower bits.
                    return Float.floatToRawIntBits(availableLow) & 0xffffffffL | packed << 32;
                }
            }
        }
        // A fraction within 1e-6 of zero or any other source consumes nothing.
        return 0L;
    }

    @Override
    public final Object j0(long available, long velocity, db.Continuation consumed) {
        k1_2 vertical = k1_2.Vertical;
        long packed = B1.q_2.a(velocity, 0.0F, 0.0F, 1);
        return new B1.q_2(packed);
    }

    @Override
    public final long r0(int source, long consumed, long available) {
        if (source == 2) {
            k1_2 vertical = k1_2.Vertical;
            if (Float.intBitsToFloat((int) (available >> 32)) != 0.0F) {
                throw new CancellationException("Scroll cancelled");
            }
        }
        return 0L;
    }
}
