/*
 * Disposal callback for a K0_2: b calls i on the transition and then D on its a member. Both kinds
 * run the same two steps, so the kind does not change the outcome.
 */
package app.core;

import C.K0_2;

public final class RefreshRunnable implements p0.z_2 {
    public final int kind;
    public final K0_2 transition;

    public RefreshRunnable(K0_2 transition, int kind) {
        this.kind = kind;
        this.transition = transition;
    }

    @Override
    public final void b() {
        switch (this.kind) {
            case 0:
                K0_2 first = this.transition;
                first.i();
                first.a.D();
                break;
            default:
                K0_2 second = this.transition;
                second.i();
                second.a.D();
                break;
        }
    }
}
