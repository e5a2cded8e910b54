/*
 * Suspend lambda over a coroutine scope that calls DeviceIdGenerator.INSTANCE.initialize() and
 * completes with Unit; its body has no suspension point, so it finishes in one pass.
 */
package app.auth2;

import Za.Unit;

import c7.u0_2;

import com.clerk.api.configuration.DeviceIdGenerator;

import eb.CoroutineSingletons;

import fb.SuspendLambda;

import mb.Function2;

import yb.CoroutineScope;

public final class DeviceIdInitializer extends SuspendLambda implements Function2 {

    public DeviceIdInitializer(int arity, db.Continuation completion) {
        super(arity, completion);
    }

    /**
     * create ignores value and returns a fresh instance of arity 2 bound to the new completion.
     */
    @Override
    public final db.Continuation create(Object value, db.Continuation completion) {
        return new DeviceIdInitializer(2, completion);
    }

    /**
     * Builds a new instance for the given completion and runs its body straight away; the scope is
     * only cast, and Unit is returned whatever invokeSuspend yields.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope)p1;
        db.Continuation completion = (db.Continuation)p2;
        DeviceIdInitializer invoke = new DeviceIdInitializer(2, completion);
        Unit unit = Unit.a;
        invoke.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        u0_2.K(result);
        DeviceIdGenerator.INSTANCE.initialize();
        return Unit.a;
    }
}
