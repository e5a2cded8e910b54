/*
 * Wraps a Function1 callback as a no-argument action whose behaviour is picked by an integer kind.
 * For kinds 0 through 5, invoke feeds the callback a fixed Boolean or an empty string and returns
 * Unit. For any other kind it returns a new t0_2 or m0_2 built around the callback. Both
 * constructors store only kind and callback.
 */
package app.contacts3;

import f0.t0_2;
import f0.u0_2;

import kotlin.jvm.functions.Function1;

import l0.m0_2;
import l0.n0_2;

import mb.Function0;

import Za.Unit;

public final class BooleanCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;

    public BooleanCallbackAction(int kind, Function1 callback, boolean flag) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 3 pass FALSE and kinds 2 and 4 pass TRUE; the callback's own return value
        // is dropped.
        switch (this.kind) {
            case 0:
                Boolean falseValue = Boolean.FALSE;
                callback.invoke(falseValue);
                return Unit.INSTANCE;
            case 1:
                Boolean falseValue2 = Boolean.FALSE;
                callback.invoke(falseValue2);
                return Unit.INSTANCE;
            case 2:
                Boolean trueValue = Boolean.TRUE;
                callback.invoke(trueValue);
                return Unit.INSTANCE;
            case 3:
                Boolean falseValue3 = Boolean.FALSE;
                callback.invoke(falseValue3);
                return Unit.INSTANCE;
            case 4:
                Boolean trueValue2 = Boolean.TRUE;
                callback.invoke(trueValue2);
                return Unit.INSTANCE;
            case 5:
                // Kind 5 passes a String, so the callback must accept a String as well as a
                // Boolean.
                callback.invoke("");
                return Unit.INSTANCE;
            // Kind 6 and the default case return a new wrapper object on every call instead of
            // Unit; every kind other than 0 to 6, including 7, reaches the default case.
            case 6:
                u0_2 closedValue = u0_2.Closed;
                return new t0_2(closedValue, callback);
            default:
                n0_2 closedState = n0_2.Closed;
                return new m0_2(closedState, callback);
        }
    }

    /**
     * Kind 7 sends invoke to the default m0_2 branch, and kind 6 sends it to the t0_2 branch.
     */
    public BooleanCallbackAction(Function1 callback, int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                n0_2 closedState = n0_2.Closed;
                this.callback = callback;
                break;
            default:
                u0_2 closedValue = u0_2.Closed;
                this.callback = callback;
                break;
        }
    }
}
