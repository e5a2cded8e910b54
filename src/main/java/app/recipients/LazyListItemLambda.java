/*
 * Item-content callback for a lazy list: e receives the item scope, the index, the composer and
 * the change flags. For kind 0 it renders the Conversation at that index through
 * RecipientComponents.SelectableRecipientRow, and for any other kind the Contact. Selection comes
 * from RecipientComponents.containsNumber on the navigator. A click handler is built only when
 * composer2.P returns j_2.a or the item's inputs are reported changed; otherwise the returned
 * object is reused.
 */
package app.recipients;

import D0.s_2;

import androidx.compose.foundation.lazy.LazyItemScope;

import app.calls.CallItemLambda;
import app.contacts2.Contact;
import app.sms.Conversation;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import mb.f_2;

import p0.G_2;
import p0.j_2;

/**
 * Item content of the recipient list; the kind selects conversation or contact rows.
 */
public final class LazyListItemLambda implements f_2 {
    public final int kind; // 0 = conversation row, otherwise contact row
    /**
     * Elements must be Conversation for kind 0 and Contact otherwise, or the casts in e fail, and
     * an index outside the list throws.
     */
    public final List items;
    public final s_2 navigator;

    public LazyListItemLambda(int kind, s_2 navigator, List items) {
        this.kind = kind;
        this.items = items;
        this.navigator = navigator;
    }


    @Override
    public final Object e(Object scope, Object index, Object composer, Object changed) {
        int bits;
        int intValue;
        LazyItemScope itemsIndexed = (LazyItemScope) scope;
        intValue = ((Number) index).intValue();
        G_2 composer2 = (G_2) composer;
        bits = ((Number) changed).intValue();
        // When bits 1–2 (mask 6) are clear, 4 or 2 is set from composer2.f on the scope; bits 4–5
        // (mask 48) are filled the same way from composer2.d on the index.
        if ((bits & 6) == 0) {
            bits |= composer2.f((LazyItemScope) itemsIndexed) ? 4 : 2;
        }
        if ((bits & 48) == 0) {
            bits |= composer2.d(intValue) ? 32 : 16;
        }
        G_2 composer3 = composer2;
        int i = intValue;
        // Example: changed 0, f true and d false give bits 4|16 = 20; 20 & 147 = 16, not 146, so S
        // gets true and a row is emitted. If S returns false, only V runs.
        if (composer3.S(bits & 1, (bits & 147) != 146)) {
            switch (kind) {
                case 0: {
                    Conversation c = (Conversation) items.get(intValue);
                    composer2.b0(1423142557);
                    String str = c.displayName;
                    // Blank names, including all-whitespace ones, fall back to the address, and
                    // the resulting text fills both the first and third arguments of the row.
                    if (StringsKt.isBlank(str)) {
                        str = c.address;
                    }
                    String number = c.address;
                    s_2 parentRef = navigator;
                    boolean z = RecipientComponents.containsNumber(parentRef, number);
                    boolean temp1 = composer3.f(str);
                    boolean temp2 = composer3.h(c);
                    boolean temp3 = temp1 | temp2;

                    Object temp4 = composer3.P();
                    Object obj = j_2.a;

                    // A new ClickLambda is created and handed to m0 when f reports str or h
                    // reports the conversation as changed, or when P returned the j_2.a marker.
                    if (temp3|| temp4 == obj) {
                        ClickLambda l1 = new ClickLambda(str, c, parentRef);
                        composer2.m0(l1);
                        temp4 = l1;
                    }
                    Function0 temp6 = (Function0) temp4;
                    RecipientComponents.SelectableRecipientRow(str, c.snippet, str, z, temp6, composer2, 0);
                }
                break;
                default: {
                    Contact co = (Contact) items.get(i);
                    composer2.b0(-322389041);
                    String displayName = co.displayName;
                    s_2 parentRef = navigator;
                    String number = co.number;
                    boolean z = RecipientComponents.containsNumber(parentRef, number);
                    boolean temp6 = composer3.h(co);
                    Object fn = composer2.P();
                    // Only the contact itself is checked here, so a CallItemLambda with kind 6 is
                    // rebuilt when h reports co changed or P returned j_2.a.
                    if (temp6 || fn == j_2.a) {
                        CallItemLambda l2 = new CallItemLambda(6, co, parentRef, false);
                        composer3.m0(l2);
                        fn = l2;
                    }
                    Function0 temp8 = (Function0) fn;
                    RecipientComponents.SelectableRecipientRow(displayName, number, displayName, z, temp8, composer2, 0);
                    }
                break;
            }
            // Runs after either branch, each of which began with its own b0 key.
            composer2.p(false);
        } else {
            composer3.V();
        }
        return Unit.INSTANCE;
    }
}
