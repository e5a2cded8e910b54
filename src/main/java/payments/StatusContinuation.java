/*
 * Coroutine step that reports a completed payment by wrapping the stored intent in a
 * CompletedResult and posting it to the PaymentHandler along with the same intent. create copies
 * the handler and intent onto a new completion, and invoke runs that copy's invokeSuspend
 * immediately, always returning the unit value.
 */
package payments;

import Za.F_2;

import c7.u0_2;

import p9.R2_2;

public final class StatusContinuation extends fb.i_2 implements mb.d_2 {
    public final PaymentHandler handler;
    public final R2_2 intent;

    public StatusContinuation(PaymentHandler handler, R2_2 intent, db.c completion) {
        super(2, completion);
        this.handler = handler;
        this.intent = intent;
    }

    @Override
    public final db.c create(Object value, db.c completion) {
        return new StatusContinuation(handler, intent, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        StatusContinuation continuation = (StatusContinuation) create(scope, (db.c) completion);
        F_2 unit = F_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        eb.a_2 suspended = eb.a_2.COROUTINE_SUSPENDED;
        u0_2.K(result);
        R2_2 currentIntent = intent;
        // The same intent object is both wrapped in the result and passed as the separate intent
        // argument.
        CompletedResult completed = new CompletedResult(currentIntent);
        // mask 4 leaves the extras argument at its default
        PaymentHandler.postResult(handler, completed, currentIntent, null, 4);
        return F_2.a;
    }
}
