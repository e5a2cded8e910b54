/*
 * A select-all toggle over a shared D0.s_2 selection. When the selection's size equals the size of
 * items, it clears the selection; otherwise it replaces the contents with one key per item. Kind 0
 * reads CallLogEntry ids, kind 1 MessageItem selectionKey() values, and any other kind
 * Conversation thread ids. items must hold that type, or the cast fails with ClassCastException.
 */
package app.calls;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.calllog.CallLogEntry;
import app.sms.Conversation;
import app.messages.MessageItem;

public final class SelectionUpdate implements mb.a_2 {
    public final int kind;
    public final D0.s_2 selection;
    public final List items;

    public SelectionUpdate(int kind, D0.s_2 selection, List items) {
        this.kind = kind;
        this.selection = selection;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                D0.s_2 selection = this.selection;
                // Only the sizes are compared: with 4 items, a selection of 4 is cleared, while a
                // selection of 0 to 3 is replaced by all 4 ids; an empty list with an empty
                // selection is just cleared.
                if (selection.size() == this.items.size()) {
                    selection.clear();
                } else {
                    // Clearing before addAll drops any key that is not among the items' ids.
                    selection.clear();
                    Iterable entries = this.items;
                    ArrayList ids = new ArrayList<>(ab.n.T(entries, 10));
                    Iterator iterator = entries.iterator();

                    while (iterator.hasNext()) {
                        final CallLogEntry entry = (CallLogEntry) iterator.next();
                        ids.add(Long.valueOf(entry.id));
                    }

                    selection.addAll(ids);
                }

                return Za.F_2.a;
            }

            case 1: {
                D0.s_2 selection = this.selection;
                if (selection.size() == this.items.size()) {
                    selection.clear();
                } else {
                    selection.clear();
                    Iterable messages = this.items;
                    ArrayList keys = new ArrayList<>(ab.n.T(messages, 10));
                    Iterator iterator = messages.iterator();

                    while (iterator.hasNext()) {
                        final MessageItem message = (MessageItem) iterator.next();
                        // Messages are keyed by selectionKey() rather than a numeric id, so in
                        // this kind the selection holds whatever that method returns.
                        keys.add(message.selectionKey());
                    }

                    selection.addAll(keys);
                }

                return Za.F_2.a;
            }

            default: {
                D0.s_2 selection = this.selection;
                if (selection.size() == this.items.size()) {
                    selection.clear();
                } else {
                    selection.clear();
                    Iterable conversations = this.items;
                    ArrayList threadIds = new ArrayList<>(ab.n.T(conversations, 10));
                    Iterator iterator = conversations.iterator();

                    while (iterator.hasNext()) {
                        final Conversation conversation = (Conversation) iterator.next();
                        threadIds.add(Long.valueOf(conversation.threadId));
                    }

                    selection.addAll(threadIds);
                }

                return Za.F_2.a;
            }
        }
    }
}
