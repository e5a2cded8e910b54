/*
 * Forwards its eight captured values to ScreenComponents.ContactDetails with the fixed value
 * J(393). The Integer argument is only checked for null.
 */
package app.contacts3;

import kotlin.jvm.functions.Function1;

import app.contacts2.Contact;

public final class ContactLayout implements mb.d_2 {
    public final Contact contact;
    public final boolean enabled;
    public final mb.a_2 onBack;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final mb.a_2 onAction;
    public final mb.a_2 onEdit;
    public final mb.a_2 onRemove;

    /**
     * flags is accepted but never stored, so invoke cannot vary with it.
     */
    public ContactLayout(Contact contact, boolean enabled, mb.a_2 onBack, Function1 onSelect, Function1 onDismiss, mb.a_2 onAction, mb.a_2 onEdit, mb.a_2 onRemove, int flags) {
        this.contact = contact;
        this.enabled = enabled;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.onEdit = onEdit;
        this.onRemove = onRemove;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p0.G_2 composer = (p0.G_2) obj;
        ((Integer) obj2).getClass();
        // J(393) replaces the incoming change bits, so every call passes the same value.
        int changed = p0.p_2.J(393);
        ScreenComponents.ContactDetails(this.contact, this.enabled, this.onBack, this.onSelect, this.onDismiss, this.onAction, this.onEdit, this.onRemove, composer, changed);
        return Za.F_2.a;
    }
}
