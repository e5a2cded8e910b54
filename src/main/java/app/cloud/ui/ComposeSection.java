/*
 * Renders one of four composables from a title and a subtitle string, picked by mode, with invoke
 * receiving a composer and a flags number. Mode 0 lays out a vertically centred row holding a
 * title block followed by the subtitle text. Mode 1 hands both strings to a contact avatar label,
 * mode 2 to an attachment image, and any other mode to a voicemail row. The two-argument
 * constructor fixes mode at 0, while the four-argument one takes the mode from its last parameter.
 */
package app.cloud.ui;

import androidx.compose.ui.Modifier;

import app.call.ui.CallUiComponents;
import app.attachments.MessagesScreenKt;
import app.voicemail.ui.VoicemailScreens;
import l0.S2_2;
import l0.c3_2;
import l0.d3_2;

public final class ComposeSection implements mb.d_2 {
    public final String title;
    public final String subtitle;
    public final int mode;

    public ComposeSection(String str, String str2) {
        mode = 0;
        this.title = str;
        subtitle = str2;
    }

    public ComposeSection(String str, String str2, int i, int i2) {
        this.mode = i2;
        this.title = str;
        subtitle = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = subtitle;
        String str2 = this.title;
        p0.G_2 composer = (p0.G_2) obj;
        Number number = (Number) obj2;
        Za.F_2 unit = Za.F_2.a;
        switch (this.mode) {
            case 0:
                int iIntValue = ((Integer) number).intValue();
                // Only when composer.S returns true for these flag bits is the row emitted;
                // otherwise V is called and nothing is drawn. For example, flags 3 give S(1, true)
                // and flags 2 give S(0, false).
                if (composer.S(iIntValue & 1, (iIntValue & 3) != 2)) {
                    F0.h_2 centerVertically = F0.b_2.z;
                    F0.n fillModifier = F0.n.a;
                    K.L0_2 measurePolicyRowMeasurePolicy = K.J0_2.a(K.k_2.a, centerVertically, composer, 48);
                    int iHashCode = Long.hashCode(composer.T);
                    p0.m0_2 slotTable = composer.l();
                    Modifier modifierMaterialize = F0.a_2.c(fillModifier, composer);
                    e1.f_2 composeBlock = e1.g_2.b;
                    // composer.S picks between k, which receives e1.g_2.b, and p0. Then H passes
                    // the measure policy, slot table, key hash and materialized modifier to their
                    // e1.g_2 setters, in this order.
                    composer.f0();
                    if (composer.S) {
                        composer.k(composeBlock);
                    } else {
                        composer.p0();
                    }
                    p0.p_2.H(measurePolicyRowMeasurePolicy, e1.g_2.f, composer);
                    p0.p_2.H(slotTable, e1.g_2.e, composer);
                    p0.p_2.H(iHashCode, e1.g_2.g, composer);
                    p0.p_2.D(composer, e1.g_2.h);
                    p0.p_2.H(modifierMaterialize, e1.g_2.d, composer);
                    String str3 = this.title;
                    String str4 = subtitle;
                    // The subtitle is used twice: it goes into the title block and is then drawn
                    // on its own by S2_2.b, using the text style at field g of the d3_2.a local.
                    CloudMessageScreensKt.title(str3, str4, 36, composer, 384);
                    S2_2.b(str4, K.d_2.F(fillModifier, 12, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, ((c3_2) composer.j(d3_2.a)).g, composer, 48, 24960, 110588);
                    // Closes the row opened by f0 above, so it has to run after both children have
                    // been emitted.
                    composer.p(true);
                } else {
                    composer.V();
                }
                return unit;
            case 1:
                // Modes 1 and 2 pass J(1) as the changed flags, while the default branch passes
                // J(55).
                int iUpdateChangedFlags = p0.p_2.J(1);
                CallUiComponents.ContactAvatarLabel(str2, str, composer, iUpdateChangedFlags);
                return unit;
            case 2:
                int iUpdateChangedFlags2 = p0.p_2.J(1);
                MessagesScreenKt.ShowAttachmentImage(str2, str, composer, iUpdateChangedFlags2);
                return unit;
            default:
                int iUpdateChangedFlags3 = p0.p_2.J(55);
                VoicemailScreens.VoicemailRow(str2, str, composer, iUpdateChangedFlags3);
                return unit;
        }
    }
}
