/*
 * Coroutine step that reports a failure to a PaymentHandler by wrapping the stored Throwable in a
 * FailedResult and posting it with the stored extras map. create copies the captured handler,
 * error and extras into a new instance bound to the given completion. invoke then runs that copy's
 * invokeSuspend at once and returns the unit value, whatever invokeSuspend returns.
 */
package payments;

import Za.F_2;

import c7.u0_2;

import java.util.Map;

public final class ErrorContinuation extends fb.i_2 implements mb.d_2 {
    public final PaymentHandler handler;
    public final Throwable error;
    public final Map extra;

    public ErrorContinuation(PaymentHandler handler, Throwable error, Map extra, db.c completion) {
        super(2, completion);
        this.handler = handler;
        this.error = error;
        this.extra = extra;
    }

    @Override
    public final db.c create(Object value, db.c completion) {
        Throwable currentError = error;
        Map currentExtra = this.extra;
        return new ErrorContinuation(handler, currentError, currentExtra, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ErrorContinuation continuation = (ErrorContinuation) create(scope, (db.c) completion);
        F_2 unit = F_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        eb.a_2 suspended = eb.a_2.COROUTINE_SUSPENDED;
        u0_2.K(result);
        // The stored error is posted as it is, so its message and type reach the result unchanged.
        FailedResult failed = new FailedResult(error);
        // mask 2 leaves the intent argument at its default
        PaymentHandler.postResult(handler, failed, null, extra, 2);
        return F_2.a;
    }
}
