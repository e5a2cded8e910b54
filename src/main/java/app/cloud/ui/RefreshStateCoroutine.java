/*
 * Coroutine body that wraps state in an app.auth.StateSetter of kind 11 and hands it with
 * dataSource to ab.r_2.Y, finishing without suspending. invoke builds a fresh copy and runs it
 * once, returning the unit value whatever the body returns.
 */
package app.cloud.ui;

public final class RefreshStateCoroutine extends fb.i_2 implements mb.d_2 {
    public final D0.s_2 dataSource;
    public final p0.Z_2 state;

    public RefreshStateCoroutine(D0.s_2 dataSource, p0.Z_2 state, db.c continuation) {
        super(2, continuation);
        this.dataSource = dataSource;
        this.state = state;
    }

    @Override
    public final db.c create(Object obj, db.c continuation) {
        return new RefreshStateCoroutine(this.dataSource, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a yb.x_2 and the second a db.c, or the casts throw.
        RefreshStateCoroutine coroutine = (RefreshStateCoroutine) create((yb.x_2) obj, (db.c) obj2);
        Za.F_2 unit = Za.F_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        eb.a_2 coroutineSingletons = eb.a_2.COROUTINE_SUSPENDED;
        c7.u0_2.K(obj);
        app.auth.StateSetter stateSetter = new app.auth.StateSetter(this.state, 11);
        ab.r_2.Y(this.dataSource, stateSetter);
        return Za.F_2.a;
    }
}
