/*
 * Holds visibility flags as snapshot states and renders them through Content. When visible or
 * pending is true, Content runs a p0.p_2.h effect keyed on this object, with a K_2 block that
 * receives a remembered nullable state. When both flags are false it emits an empty group instead.
 * In either case it then registers a G_2 restart lambda on the current scope.
 */
package app.core;

import C.G_2;
import C.H_2;
import C.K_2;

public final class VisibilityState {

    /**
     * Starts with room for 16 H_2 entries.
     */
    public final q0.e_2 items = new q0.e_2(new H_2[16]);

    public final p0.i0 pending = p0.p_2.x(Boolean.FALSE);
    public long lastTime = Long.MIN_VALUE;

    public final p0.i0 visible = p0.p_2.x(Boolean.TRUE);

    public final void Content(int i, p0.G_2 composer) {
        composer.d0(-318043801);
        // The flag is 4 when composer.h(this) is true and 2 otherwise, combined with i by OR. With
        // i 0 and h false the value is 2, so (changed & 3) != 2 is false.
        int changed = (composer.h(this) ? 4 : 2) | i;
        if (composer.S(changed & 1, (changed & 3) != 2)) {
            Object objP = composer.P();
            p0.c empty = p0.j_2.a;
            if (objP == empty) {
                objP = p0.p_2.x(null);
                composer.m0(objP);
            }
            p0.Z_2 state = (p0.Z_2) objP;
            if (!((Boolean) visible.getValue()).booleanValue() && !((Boolean) pending.getValue()).booleanValue()) {
                composer.b0(-143455237);
                composer.p(false);
            } else {
                composer.b0(-144841960);
                boolean zH = composer.h(this);
                Object objP2 = composer.P();
                // The K_2 block is rebuilt when composer.h(this) is true or when nothing has been
                // remembered yet.
                if (zH || objP2 == empty) {
                    objP2 = new K_2(state, this, null);
                    composer.m0(objP2);
                }
                p0.p_2.h(this, (mb.d_2) objP2, composer);
                composer.p(false);
            }
        } else {
            composer.V();
        }
        p0.q0_2 scope = composer.t();
        if (scope != null) {
            scope.d = new G_2(this, i, 0);
        }
    }
}
