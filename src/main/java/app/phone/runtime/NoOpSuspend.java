package app.phone.runtime;

import c7.u0_2;

/**
 * Suspend lambda whose body does nothing beyond u0_2.K on its input and always yields Unit.
 */
public final class NoOpSuspend extends fb.i_2 implements mb.d_2 {
    public NoOpSuspend(int i, db.c continuation) {
        super(i, continuation);
    }

    @Override
    public final db.c create(Object obj, db.c continuation) {
        // The incoming value is ignored. Each call builds a fresh instance with arity 2.
        return new NoOpSuspend(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a yb.x_2, or the cast throws before anything runs. The result
        // is Unit whatever invokeSuspend returns.
        NoOpSuspend create = (NoOpSuspend) create((yb.x_2) obj, (db.c) obj2);
        Za.F_2 unit = Za.F_2.a;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        u0_2.K(obj);
        return Za.F_2.a;
    }
}
