/*
 * Deferred text content with two layouts, chosen by mode, whose colour depends on the active flag.
 * Mode 0 draws the text at size 16 with a padding of 20 and 14, coloured q when active and i
 * otherwise. Any other mode draws it full width with vertical padding 8 in the typography's m
 * style, with weight w and colour a when active and weight f and colour s otherwise, plus a fixed
 * text alignment.
 */
package app.call.ui;

import K.P0_2;

import Za.F_2;

import androidx.compose.ui.Modifier;

import l0.P_2;
import l0.Q_2;
import l0.S2_2;
import l0.c3_2;
import l0.d3_2;

import p0.G_2;

import p1.N_2;

public final class CallLabelText implements mb.d_2 {
    public final int mode;
    public final boolean active;

    public final String text;

    /**
     * Mode 0 gives the compact label, and any other value gives the full-width label.
     */
    public CallLabelText(String text, int mode, boolean active) {
        this.mode = mode;
        this.active = active;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object intFlag) {
        switch (this.mode) {
            case 0:
                {
                    G_2 composer = (G_2) composerArg;
                    int flags = (Integer) intFlag;
                    // The label is drawn only when S accepts the low flag bits, as in the other
                    // content classes; otherwise V is called.
                    if (composer.S(flags & 1, (flags & 3) != 2)) {
                        long l = z4.f_2.N(16);
                        
                        long q;
                        // Each branch opens b0 with its own constant and closes it with p(false)
                        // before leaving, so exactly one b0/p pair runs per pass.
                        if (this.active) {
                            composer.b0(2132952214);
                            q = ((P_2) composer.j(Q_2.a)).q;
                            composer.p(false);
                        } else {
                            composer.b0(2132954177);
                            q = ((P_2) composer.j(Q_2.a)).i;
                            composer.p(false);
                        }
                        F0.n fillModifier = F0.n.a;
                        Modifier modifier = K.d_2.C(fillModifier, 20, 14);

                        // In this layout the colour is the only thing that depends on active; the
                        // size and padding stay the same.
                        S2_2.b(text, modifier, q, l, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24624, 0, 262120);
                    } else {
                        composer.V();
                    }
                    return F_2.a;
                }
            default:
                {
                    G_2 composer = (G_2) composerArg;
                    int flags = (Integer) intFlag;
                    if (composer.S(flags & 1, (flags & 3) != 2)) {
                        // The modifier first fills the full width (fraction 1.0) and then adds
                        // padding 8 through D.
                        Modifier modifier = K.d_2.D(P0_2.d(F0.n.a, 1.0F), 0.0F, 8, 1);
                        
                        c3_2 typography = (c3_2) composer.j(d3_2.a);
                        N_2 bodyStyle = typography.m;
                        
                        boolean active = this.active;
                        // The active label is drawn with a different weight and color
                        t1.u_2 fontWeight = active ? t1.u_2.w : t1.u_2.f;
                        
                        long color;
                        if (active) {
                            // Unlike mode 0, the single p(false) after the if/else closes
                            // whichever b0 ran.
                            composer.b0(-400954850);
                            color = ((P_2) composer.j(Q_2.a)).a;
                        } else {
                            composer.b0(-400953593);
                            color = ((P_2) composer.j(Q_2.a)).s;
                        }
                        composer.p(false);
                        
                        A1.k_2 textAlign = new A1.k_2(3);

                        // The base style is typography.m, and the weight, colour and alignment
                        // chosen above are passed as separate arguments.
                        S2_2.b(this.text, modifier, color, 0L, null, fontWeight, 0L, null, textAlign, 0L, 0, false, 0, 0, bodyStyle, composer, 48, 0, 129976);
                    } else {
                        composer.V();
                    }
                    return F_2.a;
                }
        }
    }
}
