package app.contacts3;

import androidx.compose.runtime.MutableState;

import app.contacts2.Contact;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetValueAction implements Function0<Object> {
    public final int kind;
    public final Contact contact;
    public final MutableState<Object> state;

    public SetValueAction(Contact contact, MutableState<Object> state, int kind) {
        this.kind = kind;
        this.contact = contact;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 stores a Pair of contactId and an empty string. Any other kind stores the
        // contact itself, so the state receives a different value type per kind.
        switch (this.kind) {
            case 0:
                Long l = this.contact.getContactId();
                Pair pair = new Pair(l, "");
                this.state.setValue(pair);
                return Unit.INSTANCE;
            default:
                this.state.setValue(this.contact);
                return Unit.INSTANCE;
        }
    }
}
