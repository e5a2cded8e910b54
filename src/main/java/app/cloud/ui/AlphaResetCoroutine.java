/*
 * Coroutine body that resets alphaState to 1.0f and progressState to a new L0.b_2 built from 0L,
 * without ever suspending. invoke builds a fresh copy through create, runs its body at once and
 * returns the unit value, so every call repeats both writes.
 */
package app.cloud.ui;

public final class AlphaResetCoroutine extends fb.i_2 implements mb.d_2 {
    public final p0.Z_2 alphaState;
    public final p0.Z_2 progressState;

    public AlphaResetCoroutine(p0.Z_2 alphaState, p0.Z_2 progressState, db.c continuation) {
        super(2, continuation);
        this.alphaState = alphaState;
        this.progressState = progressState;
    }

    @Override
    public final db.c create(Object obj, db.c continuation) {
        return new AlphaResetCoroutine(this.alphaState, this.progressState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AlphaResetCoroutine coroutine = (AlphaResetCoroutine) create((yb.x_2) obj, (db.c) obj2);
        Za.F_2 unit = Za.F_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        eb.a_2 coroutineSingletons = eb.a_2.COROUTINE_SUSPENDED;
        c7.u0_2.K(obj);
        vb.j_2 pattern = CloudMessageScreensKt.linkPattern;
        // Writes 1.0f whatever the current value is, so running the body again leaves the same
        // result.
        this.alphaState.setValue(Float.valueOf(1.0f));
        this.progressState.setValue(new L0.b_2(0L));
        return Za.F_2.a;
    }
}
