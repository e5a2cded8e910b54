/*
 * Suspend lambda bound to one ConfigurationManager that reads the current Session from Clerk.x and
 * calls manager.c() only when that session is non-null, then completes with Unit. It never
 * suspends, so invoke, which builds a fresh instance for the given completion and runs it
 * directly, finishes the whole check before returning.
 */
package app.auth2;

import Za.Unit;

import c7.u0_2;

import com.clerk.api.Clerk;
import com.clerk.api.configuration.ConfigurationManager;
import com.clerk.api.session.Session;

import fb.SuspendLambda;

import mb.Function2;

import yb.CoroutineScope;

import eb.CoroutineSingletons;

public final class SessionRefreshCheck extends SuspendLambda implements Function2 {
    public final ConfigurationManager manager;

    public SessionRefreshCheck(ConfigurationManager manager, db.Continuation completion) {
        super(2, completion);
        this.manager = manager;
    }

    /**
     * The copy keeps the same manager, so every run checks against that manager with a new
     * completion.
     */
    @Override
    public final db.Continuation create(Object value, db.Continuation completion) {
        return new SessionRefreshCheck(manager, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope)p1;
        db.Continuation completion = (db.Continuation)p2;
        SessionRefreshCheck invoke = new SessionRefreshCheck(manager, completion);
        Unit unit = Unit.a;
        invoke.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        u0_2.K(result);
        Clerk.INSTANCE.getClass();
        Session session = (Session)Clerk.x.getValue();
        // With no session, c() is skipped and the result is still Unit.
        if (session != null) {
            manager.c();
        }
        return Unit.a;
    }
}
