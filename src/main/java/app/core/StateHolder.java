/*
 * Aa.x_2 implementation backed by two snapshot states that start with the same value. u updates
 * only value, so m returns the latest value while p keeps returning the initial one; C and D do
 * nothing.
 */
package app.core;

import C.K0_2;

public final class StateHolder extends Aa.x_2 {
    public final p0.i0 snapshot;
    public final p0.i0 value;

    public StateHolder(Object obj) {
        super(1);
        this.value = p0.p_2.x(obj);
        this.snapshot = p0.p_2.x(obj);
    }

    @Override
    public final void C(K0_2 transition) {
    }

    @Override
    public final void D() {
    }

    @Override
    public final Object p() {
        return this.snapshot.getValue();
    }

    @Override
    public final Object m() {
        return this.value.getValue();
    }

    @Override
    public final void u(Object obj) {
        this.value.setValue(obj);
    }
}
