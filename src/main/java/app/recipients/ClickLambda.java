/*
 * A Function0 whose invoke reads the conversation's address, passes it with the stored name and
 * list to RecipientComponents.toggleRecipient, and returns Unit.
 */
package app.recipients;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.sms.Conversation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Toggles selection of a recipient when a conversation row is clicked.
 */
public final class ClickLambda implements Function0 {
    public final String name;
    public final Conversation conv;
    public final SnapshotStateList parentRef;

    public ClickLambda(String name, Conversation conv, SnapshotStateList parentRef) {
        this.name = name;
        this.conv = conv;
        this.parentRef = parentRef;
    }

    @Override
    public final Object invoke() {
        // The address is read at click time rather than in the constructor, so each click uses
        // whatever getAddress returns then.
        String number = conv.getAddress();
        RecipientComponents.toggleRecipient(parentRef, name, number);
        return Unit.INSTANCE;
    }
}
