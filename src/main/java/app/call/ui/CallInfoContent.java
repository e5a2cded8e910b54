/*
 * Deferred content that renders CallUiComponents.ActionIconChip from the captured icon, label,
 * single long value and click callback, using the composer given at call time. The second argument
 * only has to be an Integer, and the flag value handed on is a fixed constant.
 */
package app.call.ui;

import Za.F_2;

import p0.G_2;

public final class CallInfoContent implements mb.d_2 {
    public final R0.f_2 modifier;
    public final String label;
    public final long value;
    public final mb.a_2 onClick;

    public CallInfoContent(R0.f_2 icon, String label, long value, mb.a_2 onClick, int flags) {
        this.modifier = icon;
        this.label = label;
        this.value = value;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object intFlag) {
        G_2 composer = (G_2) composerArg;
        ((Integer) intFlag).getClass();
        int changedFlags = p0.p_2.J(433);
        CallUiComponents.ActionIconChip(this.modifier, this.label, this.value, this.onClick, composer, changedFlags);
        return F_2.a;
    }
}
