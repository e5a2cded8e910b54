package app.attachments;

import app.sms.Conversation;

import comparators.FieldComparator;

import java.util.Comparator;

/**
 * The behaviour depends on kind. 0 orders conversations; the library comparators merged under the
 * other kinds are the libraries' own.
 */
public final class ItemComparator implements Comparator {
    public final int kind;
    public final Object delegate;

    public ItemComparator(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object a0, Object a1) {
        switch (kind) {
            case 0: {
                int n = ((FieldComparator) delegate).compare(a0, a1);
                // Ties are broken by date, newest first
                return n == 0
                        ? Long.valueOf(((Conversation) a1).getDate()).compareTo(Long.valueOf(((Conversation) a0).getDate()))
                        : n;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
