/*
 * Coroutine step that turns an intent outcome into a payment result and posts it together with the
 * intent. A non-zero code from the outcome is used as given, and 0 means the code is derived from
 * the intent's status and next-action type. The codes map to results as follows: 1 completed, 2
 * failed with the outcome's message, 3 canceled, 4 timed out, and anything else an unknown-error
 * failure. The post uses mask 4, so the extras argument keeps its default.
 */
package payments;

import Za.F_2;

import c7.u0_2;

import com.stripe.android.model.StripeIntent$NextActionType;
import com.stripe.android.model.StripeIntent$Status;

import p8.N_2;
import p8.O_2;

import p9.R2_2;
import p9.d1_2;
import p9.l1_2;

public final class NextActionContinuation extends fb.i_2 implements mb.d_2 {
    public final PaymentHandler handler;
    public final O_2 intentOutcome;

    public NextActionContinuation(PaymentHandler handler, O_2 intentOutcome, db.c completion) {
        super(2, completion);
        this.handler = handler;
        this.intentOutcome = intentOutcome;
    }

    @Override
    public final db.c create(Object value, db.c completion) {
        return new NextActionContinuation(handler, intentOutcome, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NextActionContinuation continuation = (NextActionContinuation) create(scope, (db.c) completion);
        F_2 unit = F_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        eb.a_2 suspended = eb.a_2.COROUTINE_SUSPENDED;
        u0_2.K(result);
        PaymentHandler currentHandler = this.handler;
        O_2 outcomeResult = intentOutcome;
        R2_2 intent = outcomeResult.d();
        // The outcome code: 1 completed, 2 failed, 3 canceled, 4 timed out, and any other value
        // unknown.
        int outcome = outcomeResult.a;
        done: {
            // without a given outcome, derive one from the intent's status
            if (outcome == 0) {
                StripeIntent$Status status = intent.getStatus();
                int missing = -1;
                outcomeThree: {
                    // A null status maps to -1, lands in default and ends as code 0, which is
                    // reported as an unknown error.
                    switch (status == null ? -1
                            : N_2.$SwitchMap$com$stripe$android$model$StripeIntent$Status[status.ordinal()]) {
                        case 1:
                            {
                                // Status slot 1 with no e() value is treated as a failure (code
                                // 2).
                                if (intent.e() == null) {
                                    outcome = 2;
                                    break done;
                                }
                                StripeIntent$NextActionType type = outcomeResult.d().f();
                                switch (type != null
                                        ? N_2.$SwitchMap$com$stripe$android$model$StripeIntent$NextActionType[type.ordinal()]
                                        : missing) {
                                    // A null next-action type, or slots 1 to 6, jumps past the
                                    // code-1 assignment to code 3, which means canceled.
                                    case -1:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                        break outcomeThree;
                                    // Slots 7 to 13 leave the inner switch, and the break that
                                    // follows then exits the outer one, so the code becomes 1
                                    // (completed).
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 13:
                                        break;
                                    default:
                                        // A next-action slot outside 1 to 13 throws instead of
                                        // picking a code.
                                        throw new Ib.b_2();
                                }
                                break;
                            }
                        // Status slot 2 gives code 3 (canceled), and slot 3 gives code 2 (failed).
                        case 2:
                            break outcomeThree;
                        case 3:
                            outcome = 2;
                            break done;
                        // Status slots 4 to 6 exit the switch and become code 1 (completed).
                        case 4:
                        case 5:
                        case 6:
                            break;
                        case 7:
                            {
                                // Slot 7 counts as completed only when the details, their info and
                                // info.e are all present and true. Otherwise it falls through to
                                // code 0.
                                l1_2 details = outcomeResult.d().t();
                                if (details != null) {
                                    d1_2 info = details.e;
                                    if (info != null && info.e) {
                                        break;
                                    }
                                }
                            }
                            // falls through
                        default:
                            outcome = 0;
                            break done;
                    }
                    outcome = 1;
                    break done;
                }
                outcome = 3;
            }
        }
        // Each non-completed result carries a FlowableError with its own tag: the failed case uses
        // the outcome message b() directly, while the timeout and unknown cases add a fixed prefix
        // to it.
        PaymentHandler.postResult(currentHandler, outcome != 1
                ? outcome != 2
                ? outcome != 3
                ? outcome != 4
                ? new FailedResult(new B8.FlowableError(d0.f_2.n("Payment fails due to unknown error. \n", outcomeResult.b()),
                "unknownIntentOutcomeError"))
                : new FailedResult(new B8.FlowableError(d0.f_2.n("Payment fails due to time out. \n", outcomeResult.b()),
                "timedOutIntentOutcomeError"))
                : CanceledResult.INSTANCE
                : new FailedResult(new B8.FlowableError(outcomeResult.b(), "failedIntentOutcomeError"))
                : new CompletedResult(outcomeResult.d()), outcomeResult.d(), null, 4);
        return F_2.a;
    }
}
