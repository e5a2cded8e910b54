/*
 * Deferred content for an incoming call with two layouts, selected by kind. Kind 0 builds a padded
 * row holding a weighted column, with an "Incoming call" caption above the title, followed by a
 * Decline chip, a 12-unit spacer and an Answer chip. Kind 1 hands the title and both callbacks to
 * CallUiComponents.CallActionButton. The decline and answer callbacks are used only as click
 * actions and are never called directly here.
 */
package app.call.ui;

import K.J0_2;
import K.L0_2;
import K.P0_2;
import K.r0_2;

import Za.F_2;

import app.ui.C_2;
import app.ui.E_2;

import androidx.compose.ui.Modifier;

import l0.P_2;
import l0.Q_2;
import l0.S2_2;

import p0.G_2;
import p0.Y0_2;
import p0.m0_2;

public final class IncomingCallContent implements mb.d_2 {
    public final int kind;

    public final String title;
    public final mb.a_2 onDecline;
    public final mb.a_2 onAnswer;

    /**
     * The three-argument constructor gives the row layout (kind 0).
     */
    public IncomingCallContent(mb.a_2 onDecline, mb.a_2 onAnswer, String title) {
        this.kind = 0;
        this.onDecline = onDecline;
        this.onAnswer = onAnswer;
        this.title = title;
    }

    /**
     * The four-argument constructor always sets kind 1, whatever value is passed, so it always
     * gives CallActionButton.
     */
    public IncomingCallContent(String title, mb.a_2 onDecline, mb.a_2 onAnswer, int kind) {
        this.kind = 1;
        this.title = title;
        this.onDecline = onDecline;
        this.onAnswer = onAnswer;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (kind) {
            case 0:
                {
                    G_2 composer = (G_2) composerArg;
                    int intValue = (Integer) flagsArg;
                    // The row is built only when S accepts the low flag bits; flags 2 give S(0,
                    // false), which leads to V instead.
                    if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                        F0.n fillModifier = F0.n.a;
                        // The row has padding values 16 and 10 and uses arrangement k_2.a with
                        // alignment z.
                        Modifier modifier = K.d_2.C(fillModifier, 16, 10);
                        F0.h_2 alignment = F0.b_2.z;
                        L0_2 rowMeasurePolicy = J0_2.a(K.k_2.a, alignment, composer, 48);
                        int hashCode = Long.hashCode(composer.T);
                        m0_2 localMap = composer.l();
                        Modifier modifier1 = F0.a_2.c(modifier, composer);
                        e1.h_2.m_2.getClass();
                        e1.f_2 nodeConstructor = e1.g_2.b;
                        // Opens the row node; it stays open across the column and both chips and
                        // is closed by the last p(true).
                        composer.f0();
                        if (composer.S) {
                            composer.k(nodeConstructor);
                        } else {
                            composer.p0();
                        }
                        e1.e_2 propertySetter = e1.g_2.f;
                        p0.p_2.H(rowMeasurePolicy, propertySetter, composer);
                        e1.e_2 propertySetter2 = e1.g_2.e;
                        p0.p_2.H(localMap, propertySetter2, composer);
                        Integer hashValue = hashCode;
                        e1.e_2 propertySetter3 = e1.g_2.g;
                        p0.p_2.H(hashValue, propertySetter3, composer);
                        e1.d_2 initializer = e1.g_2.h;
                        p0.p_2.D(composer, initializer);
                        e1.e_2 propertySetter4 = e1.g_2.d;
                        p0.p_2.H(modifier1, propertySetter4, composer);
                        // The weight is the constant 1.0, so the check never fires; the column is
                        // the only weighted child of the row.
                        if (!(1.0F > 0.0)) {
                            L.a_2.a("invalid weight; must be greater than zero");
                        }
                        r0_2 weightModifier = new r0_2(1.0F, true);
                        // The column node reuses nodeConstructor and the setters captured for the
                        // row. Q3.a_2.w receives hashCode1 together with the hash setter and the
                        // initializer that the row applied one at a time.
                        K.B_2 columnLayout = K.z_2.a(K.k_2.c, F0.b_2.B, composer, 0);
                        int hashCode1 = Long.hashCode(composer.T);
                        m0_2 localMap1 = composer.l();
                        Modifier modifier2 = F0.a_2.c(weightModifier, composer);
                        composer.f0();
                        if (composer.S) {
                            composer.k(nodeConstructor);
                        } else {
                            composer.p0();
                        }
                        p0.p_2.H(columnLayout, propertySetter, composer);
                        p0.p_2.H(localMap1, propertySetter2, composer);
                        Q3.a_2.w(hashCode1, composer, propertySetter3, composer, initializer);
                        p0.p_2.H(modifier2, propertySetter4, composer);
                        long l = z4.f_2.N(12);
                        // The same key serves both colour lookups: field s colours the caption and
                        // field q colours the title.
                        Y0_2 compositionLocalKey = Q_2.a;

                        S2_2.b("Incoming call", null, ((P_2) composer.j(compositionLocalKey)).s, l, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24582, 0, 262122);

                        long l1 = z4.f_2.N(16);
                        t1.u_2 fontWeight = t1.u_2.w;
                        long q = ((P_2) composer.j(compositionLocalKey)).q;

                        // The title is drawn at size 16 with weight w.
                        S2_2.b(this.title, null, q, l1, null, fontWeight, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 1597440, 24960, 241578);

                        // Closes the column, so the chips and spacer that follow become children
                        // of the row rather than of the column.
                        composer.p(true);

                        // The chips are emitted in the order Decline, spacer, Answer; Decline uses
                        // surfaceColor and Answer uses bluetoothColor.
                        CallUiComponents.ActionIconChip(C_2.t(), "Decline", CallUiComponents.surfaceColor, onDecline, composer, 432);
                        K.d_2.g(P0_2.l(fillModifier, 12), composer);
                        CallUiComponents.ActionIconChip(E_2.s(), "Answer", CallUiComponents.bluetoothColor, onAnswer, composer, 432);

                        // Closes the row node opened above.
                        composer.p(true);
                    } else {
                        composer.V();
                    }
                    return F_2.a;
                }
            default:
                {
                    G_2 composer = (G_2) composerArg;
                    ((Integer) flagsArg).getClass();
                    int changedFlags = p0.p_2.J(433);
                    // Kind 1 builds no layout of its own and forwards the title and both
                    // callbacks, in decline-then-answer order.
                    CallUiComponents.CallActionButton(this.title, onDecline, onAnswer, composer, changedFlags);
                    return F_2.a;
                }
        }
    }
}
