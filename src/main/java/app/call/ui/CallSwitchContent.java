/*
 * Deferred content whose two constructors select two rendering targets while sharing the same
 * fields. Mode 0 stores an icon and a label and renders CallUiComponents.CallActionItem. Mode 1
 * stores a Modifier and a z0 content and forwards them to A0_2.a. Both modes set bit 0 of index
 * before passing it through J, and pass count unchanged as the last argument.
 */
package app.call.ui;

import Za.F_2;

import androidx.compose.ui.Modifier;

import f0.A0_2;

import p0.G_2;

public final class CallSwitchContent implements mb.d_2 {
    public final int mode;

    /**
     * first and second hold different types per mode: icon and label in mode 0, modifier and
     * content in mode 1. The casts in invoke are correct only because each constructor fixes the
     * mode to match.
     */
    public final Object first;
    public final Object second;

    public final boolean enabled;
    public final mb.a_2 onAction;
    public final int index;
    public final int count;

    public CallSwitchContent(R0.f_2 icon, String label, boolean enabled, mb.a_2 onAction, int index, int count) {
        this.mode = 0;
        this.first = icon;
        this.second = label;
        this.enabled = enabled;
        this.onAction = onAction;
        this.index = index;
        this.count = count;
    }

    public CallSwitchContent(mb.a_2 onAction, Modifier modifier, boolean enabled, z0.d_2 content, int index, int count) {
        this.mode = 1;

        this.onAction = onAction;
        this.first = modifier;
        this.enabled = enabled;
        this.second = content;
        this.index = index;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object intFlag) {
        switch (this.mode) {
            case 0:
                {
                    G_2 composer = (G_2) composerArg;
                    ((Integer) intFlag).getClass();
                    // Setting bit 0 makes index 0 and index 1 both give J(1), and the same is done
                    // in mode 1.
                    int changedFlags = p0.p_2.J(this.index | 1);
                    R0.f_2 icon = (R0.f_2) this.first;
                    String label = (String) this.second;
                    mb.a_2 onAction = this.onAction;
                    int count = this.count;
                    CallUiComponents.CallActionItem(icon, label, this.enabled, onAction, composer, changedFlags, count);
                    return F_2.a;
                }
            default:
                {
                    G_2 composer = (G_2) composerArg;
                    ((Integer) intFlag).getClass();
                    int changedFlags = p0.p_2.J(this.index | 1);
                    // second holds the z0 content and first the Modifier, as stored by the mode-1
                    // constructor.
                    z0.d_2 content = (z0.d_2) this.second;
                    int count = this.count;
                    A0_2.a(this.onAction, (Modifier) this.first, this.enabled, content, composer, changedFlags, count);
                    return F_2.a;
                }
        }
    }
}
