/*
 * Writes into a MutableState on behalf of one contact row. Kinds 0, 2, 3 and default store the
 * Contact itself, while kinds 1 and 4 store Pair(contactId, ""). The two list renderers choose
 * kinds 0 to 2 and 3 to 5 for their own states, so each state receives the value shape its kind
 * writes.
 */
package app.contacts3;

import app.contacts2.Contact;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import kotlin.Pair;
import kotlin.Unit;

public final class StateSetter implements Function0<Object> {
    public final int kind;
    public final MutableState<Object> state;
    public final Contact item;

    public StateSetter(Contact contact, MutableState<Object> state, int kind) {
        this.kind = kind;
        this.item = contact;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                state.setValue(item);
                return Unit.INSTANCE;
            case 1:
                Long contactId = item.getContactId();
                // Here the id half is set and the text half is empty, which is the reverse of the
                // Pair(null, text) that SubmitTextIfPresent writes.
                Pair pair = new Pair(contactId, "");
                state.setValue(pair);
                return Unit.INSTANCE;
            case 2:
                state.setValue(item);
                return Unit.INSTANCE;
            case 3:
                state.setValue(item);
                return Unit.INSTANCE;
            case 4:
                Long itemId = item.getContactId();
                Pair pair2 = new Pair(itemId, "");
                state.setValue(pair2);
                return Unit.INSTANCE;
            default:
                state.setValue(item);
                return Unit.INSTANCE;
        }
    }
}
