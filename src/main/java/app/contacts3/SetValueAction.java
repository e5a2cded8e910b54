package app.contacts3;

import app.contacts2.Contact;

import p0.Z_2;

public final class SetValueAction implements mb.a_2 {
    public final int kind;
    public final Contact contact;
    public final Z_2 state;

    public SetValueAction(Contact contact, Z_2 state, int kind) {
        this.kind = kind;
        this.contact = contact;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 stores a Za.k_2 of contactId and an empty string. Any other kind stores the
        // contact itself, so the Z_2 receives a different value type per kind.
        switch (this.kind) {
            case 0:
                Long l = this.contact.contactId;
                Za.k_2 pair = new Za.k_2(l, "");
                this.state.setValue(pair);
                return Za.F_2.a;
            default:
                this.state.setValue(this.contact);
                return Za.F_2.a;
        }
    }
}
