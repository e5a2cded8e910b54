/*
 * Renders one of three small composable bodies for a single contact, chosen by kind: an icon
 * labelled for calling the contact, an icon labelled for more options, or a line of text saying
 * the contact will be removed from this phone. ContactCard builds kinds 0 and 1 as button
 * contents. Each invoke call receives the composer and an Integer of change bits, and every path
 * returns Za.F_2.a.
 */
package app.contacts3;

import K.P0_2;

import androidx.datastore.preferences.protobuf.o0_2;

import l0.F0_2;
import l0.P_2;
import l0.Q_2;
import l0.S2_2;

import app.contacts2.Contact;

import text.StringOutlines;

public final class ContactActionLabel implements mb.d_2 {
    /**
     * 0 selects the call icon and 1 the options icon; any other value falls through to the removal
     * text.
     */
    public final int kind;
    public final Contact contact;

    public ContactActionLabel(Contact contact, int kind) {
        this.kind = kind;
        this.contact = contact;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                p0.G_2 composer = (p0.G_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // The body runs only when S accepts bit 0 together with the test that the low two
                // bits are not 2. For example, 3 passes true as the second argument and 2 passes
                // false; when S refuses, V() is called instead.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    R0.f_2 icon = app.ui.E_2.s();
                    // With displayName "Ana" the description becomes "Call Ana". The icon is drawn
                    // at size 22 with colors.a, while kind 1 uses colors.s.
                    String description = StringOutlines.concat("Call ", this.contact.displayName);
                    P_2 colors = (P_2) composer.j(Q_2.a);
                    F0_2.a(icon, description, P0_2.l(F0.n.a, 22), colors.a, composer, 384, 0);
                    break;
                } else {
                    composer.V();
                    break;
                }
            case 1:
                p0.G_2 composer2 = (p0.G_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.S(intValue2 & 1, (intValue2 & 3) != 2)) {
                    R0.f_2 icon2 = o0_2.z();
                    String description2 = StringOutlines.concat("More options for ", this.contact.displayName);
                    P_2 colors2 = (P_2) composer2.j(Q_2.a);
                    F0_2.a(icon2, description2, P0_2.l(F0.n.a, 22), colors2.s, composer2, 384, 0);
                    break;
                } else {
                    composer2.V();
                    break;
                }
            default:
                p0.G_2 composer3 = (p0.G_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.S(intValue3 & 1, (intValue3 & 3) != 2)) {
                    Contact target = this.contact;
                    String str = target.displayName;
                    // When vb.l_2.J holds for the display name, the number takes its place, so the
                    // sentence still has a subject.
                    if (vb.l_2.J(str)) {
                        str = target.number;
                    }
                    S2_2.b(
                        str + " will be removed from this phone.",
                        null, 0, 0, null, null, 0, null, null, 0, 0, false, 0, 0, null,
                        composer3, 0, 0, 262142
                    );
                    break;
                } else {
                    composer3.V();
                    break;
                }
        }
        return Za.F_2.a;
    }
}
