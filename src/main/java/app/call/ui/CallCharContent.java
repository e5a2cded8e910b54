/*
 * Deferred content for one keypad key: on invoke it casts the first argument to the composer,
 * checks that the second is an Integer, and renders CallUiComponents.KeypadKey with the captured
 * symbol, label, two long values and click callback. The flag value handed on is the same fixed
 * constant on every call.
 */
package app.call.ui;

import Za.F_2;

import p0.G_2;

public final class CallCharContent implements mb.d_2 {
    public final char symbol;
    public final String label;
    public final long startValue;
    public final long endValue;
    public final mb.a_2 onClick;

    public CallCharContent(char symbol, String label, long startValue, long endValue, mb.a_2 onClick, int flags) {
        this.symbol = symbol;
        this.label = label;
        this.startValue = startValue;
        this.endValue = endValue;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object intFlag) {
        G_2 composer = (G_2) composerArg;
        ((Integer) intFlag).getClass();
        int changedFlags = p0.p_2.J(27655);
        long endValue = this.endValue;
        mb.a_2 onClick = this.onClick;
        CallUiComponents.KeypadKey(this.symbol, this.label, this.startValue, endValue, onClick, composer, changedFlags);
        return F_2.a;
    }
}
