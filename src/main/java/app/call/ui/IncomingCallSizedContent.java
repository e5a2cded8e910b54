/*
 * Deferred content that renders CallUiComponents.AudioRouteChip with the two captured ints and a
 * flag value of J(1), using the composer passed as the first argument.
 */
package app.call.ui;

import Za.F_2;

import p0.G_2;

public final class IncomingCallSizedContent implements mb.d_2 {
    public final int first;
    public final int second;

    public IncomingCallSizedContent(int first, int second, int flags) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object intFlag) {
        G_2 composer = (G_2) composerArg;
        ((Integer) intFlag).getClass();
        int flag = p0.p_2.J(1);
        CallUiComponents.AudioRouteChip(this.first, this.second, composer, flag);
        return F_2.a;
    }
}
