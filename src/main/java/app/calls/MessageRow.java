/*
 * Supplies composable content in three forms picked by kind. Kind 0 forwards text, title and
 * onClick to DialerScreenKt.ContactCard, and any kind above 1 forwards them to
 * SetupScreens.actionButton. Kind 1 builds its own padded column: it shows text with a style and
 * color read from the composer and, under it, a button whose content comes from ButtonText(title)
 * and which runs onClick. The two forwarding forms do not use the incoming flags and pass fixed
 * values from p0.p_2.J.
 */
package app.calls;

import androidx.compose.ui.Modifier;

import app.settings.ButtonText;
import app.settings.SetupScreens;

import l0.P1_2;
import l0.S2_2;
import l0.c3_2;
import l0.d3_2;

import p0.m0_2;

public final class MessageRow implements mb.d_2 {
    public final int kind;
    public final String text;
    public final String title;
    public final mb.a_2 onClick;

    /**
     * The five-argument constructor takes kind from the caller, while the three-argument one
     * always sets kind 1 and takes onClick before title.
     */
    public MessageRow(String text, String title, mb.a_2 onClick, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.title = title;
        this.onClick = onClick;
    }

    public MessageRow(String text, mb.a_2 onClick, String title) {
        this.kind = 1;
        this.text = text;
        this.onClick = onClick;
        this.title = title;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Za.F_2 unit = Za.F_2.a;
        switch (this.kind) {
            case 0: {
                p0.G_2 composer = (p0.G_2) composerObj;
                ((Integer) flagsObj).getClass();
                int changed = p0.p_2.J(385);
                DialerScreenKt.ContactCard(this.text, this.title, this.onClick, composer, changed);
                return unit;
            }

            case 1: {
                p0.G_2 composer = (p0.G_2) composerObj;
                int flags = (Integer) flagsObj;
                // If the composer's S check on the flags fails, composer.V() runs and nothing is
                // drawn.
                if (composer.S(flags & 1, (flags & 3) != 2)) {
                    F0.n fill = F0.n.a;
                    Modifier padded = K.d_2.B(fill, 12);
                    K.B_2 columnLayout = K.z_2.a(K.k_2.c, F0.b_2.B, composer, 0);
                    int compositeHash = Long.hashCode(composer.T);
                    m0_2 localMap = composer.l();
                    Modifier composedModifier = F0.a_2.c(padded, composer);
                    e1.h_2.m_2.getClass();
                    e1.f_2 constructor = e1.g_2.b;
                    composer.f0();
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.p0();
                    }
                    // The node setters follow the fixed order f0, then k or p0, then measure
                    // policy, local map, composite hash, updater and modifier, and
                    // composer.p(true) after the button closes the node.
                    p0.p_2.H(columnLayout, e1.g_2.f, composer);
                    p0.p_2.H(localMap, e1.g_2.e, composer);
                    p0.p_2.H(compositeHash, e1.g_2.g, composer);
                    p0.p_2.D(composer, e1.g_2.h);
                    p0.p_2.H(composedModifier, e1.g_2.d, composer);
                    p1.N_2 textStyle = ((c3_2) composer.j(d3_2.a)).l;
                    long color = ((l0.P_2) composer.j(l0.Q_2.a)).z;
                    S2_2.b(this.text, null, color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131066);
                    // K.d_2.F gets 8 as its second value with mask 13, and ButtonText(title, 0)
                    // becomes the button's content through z0.e_2.e.
                    Modifier modifier2 = K.d_2.F(fill, 0.0F, 8, 0.0F, 0.0F, 13);
                    z0.d_2 content = z0.e_2.e(1519921482, new ButtonText(this.title, 0), composer);
                    P1_2.b(this.onClick, modifier2, false, null, null, null, null, null, content, composer, 805306416, 508);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return unit;
            }

            default: {
                p0.G_2 composer = (p0.G_2) composerObj;
                ((Integer) flagsObj).getClass();
                int changed = p0.p_2.J(55);
                SetupScreens.actionButton(this.text, this.title, this.onClick, composer, changed);
                return unit;
            }
        }
    }
}
