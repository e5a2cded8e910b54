/*
 * Renders one of six setup or home pieces depending on variant, all driven by one Function1
 * callback. Variants 0, 2 and 3, and the default branch, delegate to a show method with fixed
 * flags from p0.p_2.J. Variant 1 draws a single icon button. Variant 4 lays out a column with a
 * title, a question and two full-width choice buttons, each followed by a note. Click handlers are
 * ChoiceAction instances over the callback, stored in composer slots and rebuilt when composer.f
 * reports the callback changed.
 */
package app.cloud.ui;

import androidx.compose.ui.Modifier;

import app.cloud.home.HomeComposables;
import app.cloud.panels.CallbackPanel;
import app.cloud.screens.CallbackScreen;
import app.cloud.setup.ChoiceAction;
import app.cloud.setup.SetupLambdas;

import kotlin.jvm.functions.Function1;

import l0.P1_2;
import l0.S2_2;
import l0.c3_2;
import l0.d3_2;

public final class SetupSteps implements mb.d_2 {
    /**
     * Any value outside 0 to 4 takes the default branch, which shows HomeComposables.
     */
    public final int variant;
    public final Function1 callback;

    /**
     * extra is accepted but not stored, so this constructor gives the same object as the
     * two-argument one.
     */
    public SetupSteps(int extra, int variant, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    public SetupSteps(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                p0.G_2 composer = (p0.G_2) obj;
                // obj2 is ignored here. The delegate always receives p0.p_2.J(1), whatever flags
                // the caller passed.
                int changed = p0.p_2.J(1);
                CallbackDialog.show(this.callback, composer, changed);
                return Za.F_2.a;
            }
            case 1: {
                p0.G_2 composer = (p0.G_2) obj;
                int intValue = ((Number) obj2).intValue();
                // This is the same flag test as in the other composable branches. Only bit 0 and
                // whether the low two bits equal 2 matter.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    Function1 callback = this.callback;
                    boolean callbackChanged = composer.f(callback);
                    Object onClick = composer.P();
                    if (callbackChanged || onClick == p0.j_2.a) {
                        // ChoiceAction kind 0 is rebuilt when the callback changes or the slot
                        // holds the empty marker. The false argument is fixed.
                        onClick = new ChoiceAction(0, callback, false);
                        composer.m0(onClick);
                    }
                    P1_2.f((mb.a_2) onClick, null, false, null, null, SetupLambdas.iconContent, composer, 1572864, 62);
                } else {
                    composer.V();
                }
                return Za.F_2.a;
            }
            case 2: {
                p0.G_2 composer = (p0.G_2) obj;
                int changed = p0.p_2.J(1);
                CallbackScreen.show(this.callback, composer, changed);
                return Za.F_2.a;
            }
            case 3: {
                p0.G_2 composer = (p0.G_2) obj;
                int changed = p0.p_2.J(1);
                CallbackPanel.show(this.callback, composer, changed);
                return Za.F_2.a;
            }
            case 4: {
                p0.G_2 composer = (p0.G_2) obj;
                int intValue = ((Number) obj2).intValue();
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    F0.n modifierCompanion = F0.n.a;
                    Modifier columnModifier = K.d_2.B(K.P0_2.c, 28);
                    F0.g_2 horizontalAlignment = F0.b_2.C;
                    K.B_2 columnPolicy = K.z_2.a(K.k_2.e, horizontalAlignment, composer, 54);
                    int keyHash = Long.hashCode(composer.T);
                    p0.m0_2 localMap = composer.l();
                    Modifier materializedModifier = F0.a_2.c(columnModifier, composer);
                    e1.h_2.m_2.getClass();
                    e1.f_2 nodeFactory = e1.g_2.b;
                    composer.f0();
                    // The column node is set up like other layout nodes: policy, locals, key hash,
                    // then the materialized modifier. It pairs with composer.p(true) at the end of
                    // this branch.
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    p0.p_2.H(columnPolicy, e1.g_2.f, composer);
                    p0.p_2.H(localMap, e1.g_2.e, composer);
                    p0.p_2.H(keyHash, e1.g_2.g, composer);
                    p0.p_2.D(composer, e1.g_2.h);
                    p0.p_2.H(materializedModifier, e1.g_2.d, composer);
                    p0.Y0_2 typographyLocal = d3_2.a;
                    // Styles and colours are read from the composer on each pass through this
                    // branch, not cached in fields, so a new value for these locals reaches the
                    // texts on recomposition.
                    p1.N_2 titleStyle = ((c3_2) composer.j(typographyLocal)).f;
                    S2_2.b("Set up this device", null, 0L, 0L, null, t1.u_2.w, 0L, null, new A1.k_2(3), 0L, 0,
                            false, 0, 0, titleStyle, composer, 1572870, 0, 129982);
                    p1.N_2 questionStyle = ((c3_2) composer.j(typographyLocal)).j;
                    p0.Y0_2 colorsLocal = l0.Q_2.a;
                    long questionColor = ((l0.P_2) composer.j(colorsLocal)).s;
                    S2_2.b("How will you use MessageSync on this phone?", K.d_2.F(modifierCompanion, 0.0F, 10, 0.0F, 32, 5), questionColor, 0L,
                            null, null, 0L, null, new A1.k_2(3), 0L, 0, false, 0, 0, questionStyle, composer, 54, 0, 130040);
                    Function1 callback = this.callback;
                    // Each remembered handler needs its own change check, so composer.f is called
                    // again for the second button. The primary button uses ChoiceAction kind 3 and
                    // the secondary uses kind 4.
                    boolean callbackChanged = composer.f(callback);
                    Object onPrimary = composer.P();
                    p0.c empty = p0.j_2.a;
                    if (callbackChanged || onPrimary == empty) {
                        onPrimary = new ChoiceAction(3, callback, false);
                        composer.m0(onPrimary);
                    }
                    mb.a_2 primaryAction = (mb.a_2) onPrimary;
                    Modifier fullWidth = K.P0_2.d(modifierCompanion, 1.0F);
                    // Both buttons get a shape from this one radius, so their corners match.
                    float cornerRadius = 14;
                    P1_2.b(primaryAction, fullWidth, false, S.f_2.a(cornerRadius), null, null, null, null, HomeComposables.buttonLabel, composer, 805306416, 500);
                    p1.N_2 primaryNoteStyle = ((c3_2) composer.j(typographyLocal)).l;
                    long primaryNoteColor = ((l0.P_2) composer.j(colorsLocal)).s;
                    // Both notes share this top value. The first note also passes 24 with mask 5,
                    // and the second passes 0 with mask 13.
                    float noteTopPadding = 8;
                    S2_2.b("Its texts sync to the cloud so you can read and reply from the web.",
                            K.d_2.F(modifierCompanion, 0.0F, noteTopPadding, 0.0F, 24, 5), primaryNoteColor, 0L, null, null, 0L, null, new A1.k_2(3), 0L, 0,
                            false, 0, 0, primaryNoteStyle, composer, 54, 0, 130040);
                    boolean callbackChangedAgain = composer.f(callback);
                    Object onSecondary = composer.P();
                    if (callbackChangedAgain || onSecondary == empty) {
                        onSecondary = new ChoiceAction(4, callback, false);
                        composer.m0(onSecondary);
                    }
                    // The secondary button goes through P1_2.h rather than P1_2.b, and no content
                    // lambda is passed to it here.
                    P1_2.h((mb.a_2) onSecondary, K.P0_2.d(modifierCompanion, 1.0F), false, S.f_2.a(cornerRadius), null, null, null, composer, 805306416);
                    p1.N_2 secondaryNoteStyle = ((c3_2) composer.j(typographyLocal)).l;
                    long secondaryNoteColor = ((l0.P_2) composer.j(colorsLocal)).s;
                    S2_2.b("A second device that mirrors your main phone's texts. It won't sync its own.",
                            K.d_2.F(modifierCompanion, 0.0F, noteTopPadding, 0.0F, 0.0F, 13), secondaryNoteColor, 0L, null, null, 0L, null, new A1.k_2(3), 0L,
                            0, false, 0, 0, secondaryNoteStyle, composer, 54, 0, 130040);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return Za.F_2.a;
            }
            default: {
                p0.G_2 composer = (p0.G_2) obj;
                // The default branch passes p0.p_2.J(7) rather than J(1) to HomeComposables.show.
                int changed = p0.p_2.J(7);
                HomeComposables.show(this.callback, composer, changed);
                return Za.F_2.a;
            }
        }
    }
}
