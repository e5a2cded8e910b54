/*
 * Deferred content that renders CallUiComponents.IconActionButton from the icon, label, two long
 * values and click callback captured at construction. It uses the composer passed as the first
 * argument at call time; the second argument is only checked to be an Integer.
 */
package app.call.ui;

import Za.F_2;

import p0.G_2;

public final class CallActionRow implements mb.d_2 {
    public final R0.f_2 modifier;
    public final String label;
    public final long startValue;
    public final long endValue;
    public final mb.a_2 onClick;
    public final int flags;

    public CallActionRow(R0.f_2 icon, String label, long startValue, long endValue, mb.a_2 onClick, int flags) {
        this.modifier = icon;
        this.label = label;
        this.startValue = startValue;
        this.endValue = endValue;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object intFlag) {
        G_2 composer = (G_2) composerArg;
        ((Integer) intFlag).getClass();
        // Bit 0 of the stored flags is forced on before J, so stored flags of 0 and of 1 both give
        // J(1).
        int changedFlags = p0.p_2.J(this.flags | 1);
        long endValue = this.endValue;
        mb.a_2 onClick = this.onClick;
        CallUiComponents.IconActionButton(this.modifier, this.label, this.startValue, endValue, onClick, composer, changedFlags);
        return F_2.a;
    }
}
