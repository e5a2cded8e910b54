/*
 * Draws one row holding a control from l0.N1_2 followed by a title text, or delegates to
 * VoicemailScreens.contentLambda08, depending on kind. Kind 0 lays out the row inline. Kind 1
 * forwards title, enabled, showDivider and onClick.
 */
package app.voicemail.ui;

import K.J0_2;
import K.L0_2;

import androidx.compose.ui.Modifier;

import l0.N1_2;
import l0.S2_2;
import l0.c3_2;
import l0.d3_2;

import p0.m0_2;

public final class TextRowComposable implements mb.d_2 {
    public final int kind;
    public final boolean enabled;
    public final mb.a_2 onClick;
    public final boolean showDivider;
    public final String title;

    /**
     * Sets kind 1. Both constructors take the same four values in a different order, so the
     * argument order alone decides which kind is built.
     */
    public TextRowComposable(String title, boolean enabled, boolean showDivider, mb.a_2 onClick, int flags) {
        this.kind = 1;
        this.title = title;
        this.enabled = enabled;
        this.showDivider = showDivider;
        this.onClick = onClick;
    }

    public TextRowComposable(boolean enabled, mb.a_2 onClick, boolean showDivider, String title) {
        this.kind = 0;
        this.enabled = enabled;
        this.onClick = onClick;
        this.showDivider = showDivider;
        this.title = title;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        p0.G_2 composer = (p0.G_2) composerArg;
        switch (kind) {
            case 0: {
                int intValue = ((Integer) changedArg).intValue();
                // For changedArg 2, 2 & 3 equals 2, so S gets false as its second argument.
                // Whenever S returns false, only V runs.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    F0.n modifierCompanion = F0.n.a;
                    Modifier padded = K.d_2.B(modifierCompanion, 14);
                    F0.h_2 verticalAlignment = F0.b_2.z;
                    L0_2 rowPolicy = J0_2.a(K.k_2.a, verticalAlignment, composer, 48);
                    int hashCode = Long.hashCode(composer.T);
                    m0_2 localMap = composer.l();
                    Modifier materialized = F0.a_2.c(padded, composer);
                    e1.h_2.m_2.getClass();
                    e1.f_2 factory = e1.g_2.b;
                    // The row is opened here, and its policy, local map, key hash, node updater
                    // and materialized modifier are written in that order. The final p(true)
                    // closes it after both the control and the text.
                    composer.f0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.p0();
                    }
                    p0.p_2.H(rowPolicy, e1.g_2.f, composer);
                    p0.p_2.H(localMap, e1.g_2.e, composer);
                    p0.p_2.H(Integer.valueOf(hashCode), e1.g_2.g, composer);
                    p0.p_2.D(composer, e1.g_2.h);
                    p0.p_2.H(materialized, e1.g_2.d, composer);
                    mb.a_2 function0 = this.onClick;
                    // enabled, onClick and showDivider go to N1_2.a in that order. The title
                    // follows with a start padding of 6, while the row itself is padded by 14.
                    N1_2.a(this.enabled, function0, null, this.showDivider, null, composer, 0, 52);
                    p1.N_2 textStyle = ((c3_2) composer.j(d3_2.a)).j;
                    S2_2.b(this.title, K.d_2.F(modifierCompanion, 6, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composer, 48, 0, 131068);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return Za.F_2.a;
            }
            default:
                ((Integer) changedArg).getClass();
                // The delegated call always gets J(1); changedArg is only cast.
                int updatedFlags = p0.p_2.J(1);
                VoicemailScreens.contentLambda08(this.title, this.enabled, this.showDivider, this.onClick, composer, updatedFlags);
                return Za.F_2.a;
        }
    }
}
