/*
 * Forwards to one of two composables by kind. Kind 0 passes a Contact, three flags and five
 * callbacks to ScreenComponents.ResultSheet; kind 1 passes its values to i1_2.b. Fields are shared
 * slots whose types differ per kind, so invoke casts each slot back to what the matching
 * constructor stored. Both paths send J(flags | 1).
 */
package app.contacts3;

import K.M0_2;

import androidx.compose.ui.Modifier;

import l0.c1_2;
import l0.i1_2;

import app.contacts2.Contact;

public final class ContactRow implements mb.d_2 {
    public final int kind;
    public final Object contact;
    public final boolean enabled;
    public final boolean expanded;
    public final boolean selected;
    public final mb.a_2 onClick;
    /**
     * Typed Za.e_2 because kind 0 stores an mb.a_2 here and kind 1 stores a z0.d_2; onPrimary
     * works the same way.
     */
    public final Za.e_2 onLongClick;
    public final Object onSecondary;
    public final Za.e_2 onPrimary;
    public final Object onDismiss;
    public final int flags;

    public ContactRow(Contact contact, boolean enabled, boolean expanded, boolean selected, mb.a_2 onClick, mb.a_2 onLongClick, mb.a_2 onSecondary, mb.a_2 onPrimary, mb.a_2 onDismiss, int flags) {
        this.kind = 0;
        this.contact = contact;
        this.enabled = enabled;
        this.expanded = expanded;
        this.selected = selected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onSecondary = onSecondary;
        this.onPrimary = onPrimary;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    /**
     * Kind 1 stores its arguments under field names unrelated to them, such as the M0_2 in contact
     * and the Modifier in onSecondary. invoke reads them back in this parameter order.
     */
    public ContactRow(M0_2 contact, boolean enabled, mb.a_2 onClick, z0.d_2 onLongClick, Modifier onSecondary, boolean expanded, z0.d_2 onPrimary, boolean selected, c1_2 onDismiss, int flags) {
        this.kind = 1;
        this.contact = contact;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onSecondary = onSecondary;
        this.expanded = expanded;
        this.onPrimary = onPrimary;
        this.selected = selected;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                p0.G_2 composer = (p0.G_2) obj;
                ((Integer) obj2).getClass();
                mb.a_2 secondary = (mb.a_2) this.onSecondary;
                ScreenComponents.ResultSheet(
                    (Contact) this.contact,
                    this.enabled,
                    this.expanded,
                    this.selected,
                    this.onClick,
                    (mb.a_2) this.onLongClick,
                    secondary,
                    (mb.a_2) this.onPrimary,
                    (mb.a_2) this.onDismiss,
                    composer,
                    p0.p_2.J(this.flags | 1)
                );
                break;
            default:
                p0.G_2 composer2 = (p0.G_2) obj;
                ((Integer) obj2).getClass();
                i1_2.b(
                    (M0_2) this.contact,
                    this.enabled,
                    this.onClick,
                    (z0.d_2) this.onLongClick,
                    (Modifier) this.onSecondary,
                    this.expanded,
                    (z0.d_2) this.onPrimary,
                    this.selected,
                    (c1_2) this.onDismiss,
                    composer2,
                    p0.p_2.J(this.flags | 1)
                );
                break;
        }
        return Za.F_2.a;
    }
}
