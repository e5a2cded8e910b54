/*
 * Coroutine step that reports a failure with no extras: it wraps the stored cause in a
 * FailedResult and posts it to the PaymentHandler. invoke builds a fresh copy through create and
 * runs its invokeSuspend immediately, always returning the unit value.
 */
package payments;

import Za.F_2;

import c7.u0_2;

public final class FailureContinuation extends fb.i_2 implements mb.d_2 {
    public final PaymentHandler handler;
    public final Throwable cause;

    public FailureContinuation(PaymentHandler handler, Throwable cause, db.c completion) {
        super(2, completion);
        this.handler = handler;
        this.cause = cause;
    }

    @Override
    public final db.c create(Object value, db.c completion) {
        // The value argument is ignored, and the copy shares the same handler and cause.
        return new FailureContinuation(handler, cause, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FailureContinuation continuation = (FailureContinuation) create(scope, (db.c) completion);
        F_2 unit = F_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        eb.a_2 suspended = eb.a_2.COROUTINE_SUSPENDED;
        u0_2.K(result);
        FailedResult failed = new FailedResult(cause);
        // mask 6 leaves both the intent and the extras at their defaults
        PaymentHandler.postResult(handler, failed, null, null, 6);
        return F_2.a;
    }
}
