/*
 * Comparator whose behaviour is chosen by the integer code passed at construction. Each code casts
 * both arguments to one type and compares a single field or value. Several codes pass b before a
 * so that larger values sort first. A code with no matching branch is only rejected when compare
 * runs, with an IllegalArgumentException.
 */
package comparators;

import app.cloud.ui.CloudThread;
import app.dornerex.phone.data.backend.RemoteMessageDto;
import app.missedcalls.ui.MissedCall;
import app.sms.Conversation;
import app.sms.Message;

import java.util.Comparator;

public final class FieldComparator implements Comparator {

    /**
     * Valid codes are 2, 3, 6, 7, 8, 9, 11, 12, 14, 18 and 20, and the constructor accepts any
     * other value without complaint.
     */
    public final int type;

    public FieldComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.type) {
            case 2:
                // Natural ordering, so a must implement Comparable and accept b as its argument.
                return ((Comparable) a).compareTo(b);
            case 3:
                // Descending by date: with a at 200 and b at 100, comparing 100 to 200 gives -1,
                // so the newer a comes first.
                return Long.valueOf(((Message) b).getDate()).compareTo(Long.valueOf(((Message) a).getDate()));
            case 6:
                // Ascending by sentAt, the reverse of code 8; code 9 orders the same way.
                return Long.valueOf(((RemoteMessageDto) a).getSentAt()).compareTo(Long.valueOf(((RemoteMessageDto) b).getSentAt()));
            case 7:
                return Long.valueOf(((CloudThread) b).getSentAt()).compareTo(Long.valueOf(((CloudThread) a).getSentAt()));
            case 8:
                return Long.valueOf(((RemoteMessageDto) b).getSentAt()).compareTo(Long.valueOf(((RemoteMessageDto) a).getSentAt()));
            case 9:
                return Long.valueOf(((RemoteMessageDto) a).getSentAt()).compareTo(Long.valueOf(((RemoteMessageDto) b).getSentAt()));
            case 11:
                return Long.valueOf(((Message) b).getDate()).compareTo(Long.valueOf(((Message) a).getDate()));
            case 12:
                // Unread conversations come first: if a has unread messages and b has none,
                // false.compareTo(true) gives -1.
                return Boolean.valueOf(((Conversation) b).getUnreadCount() > 0).compareTo(Boolean.valueOf(((Conversation) a).getUnreadCount() > 0));
            case 14:
                return Long.valueOf(((MissedCall) b).getAtMs()).compareTo(Long.valueOf(((MissedCall) a).getAtMs()));
            case 18:
                return ((String) a).compareToIgnoreCase((String) b);
            case 20:
                String first = (String) a;
                String second = (String) b;
                // Code 20 accepts nulls: the same reference, including two nulls, counts as equal,
                // and null sorts before any string.
                if (first == second) {
                    return 0;
                }
                if (first != null) {
                    if (second == null) {
                        return 1;
                    }
                    // Both strings are non-null here, so the case-insensitive order applies, for
                    // example "abc" equals "ABC".
                    return String.CASE_INSENSITIVE_ORDER.compare(first, second);
                }
                return -1;
            default:
                throw new IllegalArgumentException("type " + this.type);
        }
    }
}
