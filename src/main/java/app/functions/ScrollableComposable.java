/*
 * Function2 that re-invokes a pager composable with the arguments captured at construction. Two
 * constructors fill the same fields from different parameter orders, and the one used fixes kind:
 * the first sets 1, the second 0. invoke casts its first argument to the composer, ignores the
 * second and always returns Unit, calling a.a_2.d for kind 0 and a8.g_2.J otherwise.
 */
package app.functions;

import G.k1_2;

import K.E0_2;

import androidx.compose.ui.Modifier;

import mb.Function2;

public final class ScrollableComposable implements Function2 {

    /**
     * Set only by the constructor and never changed; it decides which composable invoke reaches.
     */
    public final int kind;
    public final PageCountState state;
    public final Modifier modifier;
    public final E0_2 flingState;
    public final ScrollConfig scrollConfig;
    public final float threshold;
    public final F0.h_2 focusHandle;
    public final H.g_2 layoutInfo;
    public final boolean enabled;
    public final ScrollNestedConnection connection;
    public final H.l_2 sliderState;
    public final E.u_2 dragState;
    public final z0.d_2 density;
    /**
     * flags and extraFlags are the change bitmasks from the original call; invoke adapts them
     * instead of passing them straight through.
     */
    public final int flags;
    public final int extraFlags;

    /**
     * Kind 1 entry: parameters begin with state, then modifier.
     */
    public ScrollableComposable(PageCountState state, Modifier modifier, E0_2 flingState, ScrollConfig scrollConfig, float threshold, F0.h_2 focusHandle, H.g_2 layoutInfo, boolean enabled, ScrollNestedConnection connection, H.l_2 sliderState, E.u_2 dragState, z0.d_2 density, int flags, int extraFlags) {
        this.kind = 1;
        this.state = state;
        this.modifier = modifier;
        this.flingState = flingState;
        this.scrollConfig = scrollConfig;
        this.threshold = threshold;
        this.focusHandle = focusHandle;
        this.layoutInfo = layoutInfo;
        this.enabled = enabled;
        this.connection = connection;
        this.sliderState = sliderState;
        this.dragState = dragState;
        this.density = density;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Kind 0 entry: parameters begin with modifier, then state.
     */
    public ScrollableComposable(Modifier modifier, PageCountState state, E0_2 flingState, H.g_2 layoutInfo, boolean enabled, E.u_2 dragState, float threshold, ScrollConfig scrollConfig, ScrollNestedConnection connection, F0.h_2 focusHandle, H.l_2 sliderState, z0.d_2 density, int flags, int extraFlags) {
        this.kind = 0;
        k1_2 vertical = k1_2.Vertical;
        this.modifier = modifier;
        this.state = state;
        this.flingState = flingState;
        this.layoutInfo = layoutInfo;
        this.enabled = enabled;
        this.dragState = dragState;
        this.threshold = threshold;
        this.scrollConfig = scrollConfig;
        this.connection = connection;
        this.focusHandle = focusHandle;
        this.sliderState = sliderState;
        this.density = density;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Za.Unit unit = Za.Unit.a;
        int flags = this.flags;
        // Recomposes the pager with the stored arguments and updated change flags
        switch (this.kind) {
            case 0:
                {
                    p0.G_2 composer = (p0.G_2) p1;
                    // Bit 1 is forced on in flags before p0.p_2.J, and on this path extraFlags
                    // also goes through p0.p_2.J.
                    int changed = p0.p_2.J(flags | 1);
                    int changedExtra = p0.p_2.J(extraFlags);
                    a.a_2.d(threshold, changed, changedExtra, dragState, focusHandle, layoutInfo, sliderState, flingState, connection, state, scrollConfig, modifier, composer, density, enabled);
                    return unit;
                }
            default:
                {
                    p0.G_2 composer = (p0.G_2) p1;
                    int changed = p0.p_2.J(flags | 1);
                    // Here only flags is converted; extraFlags is passed exactly as stored.
                    a8.g_2.J(threshold, changed, extraFlags, dragState, focusHandle, layoutInfo, sliderState, flingState, connection, state, scrollConfig, modifier, composer, density, enabled);
                    return unit;
                }
        }
    }
}
