package app.attachments;

import android.view.ViewGroup;

import app.sms.Conversation;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import comparators.FieldComparator;

import java.util.Comparator;
import java.util.Map;

/**
 * The behaviour depends on kind. 0 orders conversations, 1 orders toggle-group buttons, and 2 and
 * 3 wrap another comparator. Any other kind orders String keys by their Integer in the map.
 */
public final class ItemComparator implements Comparator {
    public final int kind;
    public final Object delegate;

    public ItemComparator(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Shorthand for kind 2 with a plain Comparator delegate.
     */
    public ItemComparator(Comparator delegate) {
        kind = 2;
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object a0, Object a1) {
        switch (kind) {
            case 0: {
                int n = ((FieldComparator) delegate).compare(a0, a1);
                // Ties are broken by date, newest first
                return n == 0
                        ? Long.valueOf(((Conversation) a1).date).compareTo(Long.valueOf(((Conversation) a0).date))
                        : n;
            }
            case 1: {
                MaterialButton first = (MaterialButton) a0;
                MaterialButton second = (MaterialButton) a1;
                // Buttons are ordered by D, then by pressed state, then by position in the group;
                // false sorts before true.
                int n = Boolean.valueOf(first.D).compareTo(Boolean.valueOf(second.D));
                if (n == 0) {
                    n = Boolean.valueOf(first.isPressed()).compareTo(Boolean.valueOf(second.isPressed()));
                    if (n == 0) {
                        ViewGroup group = (MaterialButtonToggleGroup) delegate;
                        n = Integer.valueOf(group.indexOfChild(first)).compareTo(Integer.valueOf(group.indexOfChild(second)));
                    }
                }
                return n;
            }
            case 2: {
                int n = ((Comparator) delegate).compare(a0, a1);
                if (n == 0) {
                    e1.G_2 sortKey = ((m1.s_2) a0).c_2;
                    e1.G_2 sortKey2 = ((m1.s_2) a1).c_2;
                    n = e1.G_2.i0.compare(sortKey, sortKey2);
                }
                return n;
            }
            // Kind 3 requires another ItemComparator as delegate and breaks its ties by f,
            // ascending.
            case 3: {
                int n = ((ItemComparator) delegate).compare(a0, a1);
                return n == 0
                        ? Integer.valueOf(((m1.s_2) a0).f).compareTo(Integer.valueOf(((m1.s_2) a1).f))
                        : n;
            }
            default: {
                String key = (String) a0;
                Map map = (Map) delegate;
                return app.defaults.V_2.q((Integer) map.get(key), (Integer) map.get((String) a1));
            }
        }
    }
}
