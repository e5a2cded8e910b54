package comparators;

import H1.SortEntry;

import L4.Conversation;
import L4.Message2;
import L4.TypedValue;

import P4.BuiltRowKey;
import P4.CloudThread;

import T4.MissedCall;
import T4.MissedGroup;

import V3.o_2;

import ab.m;

import android.view.View;

import app.dornerex.phone.data.backend.RemoteMessageDto;
import app.dornerex.phone.data.backend.VoicemailDto;

import b2.M_2;
import b2.U_2;

import java.util.Comparator;
import java.util.WeakHashMap;

import m4.ScoredItem;

import p9.j_2;

/**
 * Each type value selects one ordering and assumes its element class, so a mismatched element
 * throws ClassCastException.
 */
public final class FieldComparator implements Comparator {

    public final int type;

    public FieldComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.type) {
            case 0:
                KeyedItem leftItem = (KeyedItem) a;
                return ((Comparable) SortKeys.keyOf(leftItem.key)).compareTo(SortKeys.keyOf(((KeyedItem) b).key));
            case 1:
                SortEntry entryA = (SortEntry) a;
                SortEntry entryB = (SortEntry) b;
                return entryA.order - entryB.order;
            case 2:
                return ((Comparable) a).compareTo(b);
            case 3:
                // b is compared to a, so the latest date sorts first.
                return Long.valueOf(((Message2) b).date).compareTo(Long.valueOf(((Message2) a).date));
            case 4:
                return Long.valueOf(((TypedValue) b).time).compareTo(Long.valueOf(((TypedValue) a).time));
            case 5:
                View leftView = (View) a;
                View rightView = (View) b;
                // reads U_2 so that its static state is initialised
                WeakHashMap viewMap = U_2.a;
                float elevationA = M_2.g(leftView);
                float elevationB = M_2.g(rightView);
                // The larger M_2.g value sorts first, and equal values tie.
                return elevationA > elevationB ? -1 : elevationA < elevationB ? 1 : 0;
            case 6:
                // Type 6 sorts oldest first, as type 9 does, and type 8 sorts newest first.
                return Long.valueOf(((RemoteMessageDto) a).timestamp).compareTo(Long.valueOf(((RemoteMessageDto) b).timestamp));
            case 7:
                return Long.valueOf(((CloudThread) b).timestamp).compareTo(Long.valueOf(((CloudThread) a).timestamp));
            case 8:
                return Long.valueOf(((RemoteMessageDto) b).timestamp).compareTo(Long.valueOf(((RemoteMessageDto) a).timestamp));
            case 9:
                return Long.valueOf(((RemoteMessageDto) a).timestamp).compareTo(Long.valueOf(((RemoteMessageDto) b).timestamp));
            case 10:
                return Long.valueOf(((BuiltRowKey) b).row.timestamp).compareTo(Long.valueOf(((BuiltRowKey) a).row.timestamp));
            case 11:
                return Long.valueOf(((Message2) b).date).compareTo(Long.valueOf(((Message2) a).date));
            case 12:
                // Since false sorts before true and b comes first, conversations with unreadCount
                // above zero sort ahead.
                return Boolean.valueOf(((Conversation) b).unreadCount > 0).compareTo(Boolean.valueOf(((Conversation) a).unreadCount > 0));
            case 13:
                MissedGroup groupB = (MissedGroup) b;
                MissedGroup groupA = (MissedGroup) a;
                // Groups are ordered by the atMs of the call m.l0 returns from each group, largest
                // first.
                return Long.valueOf(((MissedCall) m.l0(groupB.calls)).atMs).compareTo(Long.valueOf(((MissedCall) m.l0(groupA.calls)).atMs));
            case 14:
                return Long.valueOf(((MissedCall) b).atMs).compareTo(Long.valueOf(((MissedCall) a).atMs));
            case 15:
                o_2 leftData = (o_2) a;
                o_2 rightData = (o_2) b;
                // Entries with non-null d come first, then those with a true, then the higher b,
                // then the lower c.
                if ((leftData.d == null) != (rightData.d == null)) {
                    return leftData.d != null ? -1 : 1;
                }
                if (leftData.a != rightData.a) {
                    return leftData.a ? -1 : 1;
                }
                int scoreDiff = rightData.b - leftData.b;
                if (scoreDiff != 0) {
                    return scoreDiff;
                }
                int idDiff = leftData.c - rightData.c;
                if (idDiff != 0) {
                    return idDiff;
                }
                return 0;
            case 16:
                VoicemailDto vmB = (VoicemailDto) b;
                VoicemailDto vmA = (VoicemailDto) a;
                String filenameB = vmB.filename;
                // A null filename counts as empty, and in this descending order it therefore sorts
                // last.
                if (filenameB == null) {
                    filenameB = "";
                }
                String filenameA = vmA.filename;
                if (filenameA == null) {
                    filenameA = "";
                }
                return filenameB.compareTo(filenameA);
            case 17:
                VoicemailDto vmB2 = (VoicemailDto) b;
                VoicemailDto vmA2 = (VoicemailDto) a;
                String filenameB2 = vmB2.filename;
                if (filenameB2 == null) {
                    filenameB2 = "";
                }
                String filenameA2 = vmA2.filename;
                if (filenameA2 == null) {
                    filenameA2 = "";
                }
                return filenameB2.compareTo(filenameA2);
            case 18:
                return ((String) a).compareToIgnoreCase((String) b);
            case 19:
                ScoredItem itemA = (ScoredItem) a;
                ScoredItem itemB = (ScoredItem) b;
                return itemA.score - itemB.score;
            case 20:
                String t1a = (String) a;
                String t2a = (String) b;
                // The identity check also covers two nulls, and null sorts before any string.
                if (t1a == t2a) {
                    return 0;
                }
                if (t1a != null) {
                    if (t2a == null) {
                        return 1;
                    }
                    return String.CASE_INSENSITIVE_ORDER.compare(t1a, t2a);
                }
                return -1;
            case 21:
                View topView = (View) a;
                View bottomView = (View) b;
                // Views are ordered top edge first, e.g. top 10 sorts before top 40.
                return topView.getTop() - bottomView.getTop();
            default:
                // Any type value not listed above falls back to ascending order of A.
                return Integer.valueOf(((j_2) a).A).compareTo(((j_2) b).A);
        }
    }
}
