/*
 * Renders one entry of a lazy list, taking from items the element at the index that the list
 * passes in. A DayRow draws ConversationKt.InitialsAvatar with its label. A MessageRow draws
 * ConversationKt.MessageBubble for its Message2, with five remembered callbacks built from the
 * fields. Any other element type throws Ib.b_2. Selection is looked up in the shared D0.s_2 by
 * each message's unique key, and the same set is handed to the select and long-click actions.
 */
package app.attachments;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;

import java.util.List;

import app.calls.SelectionAction;
import app.sms.Message2;

public final class AttachmentListItem implements mb.f_2
{
    /**
     * Rows are looked up by list position. Each element reached must be a DayRow or a MessageRow,
     * or rendering throws.
     */
    public final List items;
    public final boolean selectable;
    public final D0.s_2 selection;
    public final Context context;
    public final yb.x_2 scope;
    public final List attachments;
    public final boolean enabled;
    public final ConversationViewModel2 state;
    public final String key;
    public final p0.Z_2 textState;
    public final p0.Z_2 errorState;

    public AttachmentListItem(List items, boolean selectable, D0.s_2 selection, Context context, yb.x_2 scope, List attachments, boolean enabled, ConversationViewModel2 state, String key, p0.Z_2 textState, p0.Z_2 errorState)
    {
        this.items = items;
        this.selectable = selectable;
        this.selection = selection;
        this.context = context;
        this.scope = scope;
        this.attachments = attachments;
        this.enabled = enabled;
        this.state = state;
        this.key = key;
        this.textState = textState;
        this.errorState = errorState;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3, Object obj4)
    {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        p0.G_2 composer = (p0.G_2) obj3;
        int changedValue = ((Number) obj4).intValue();
        int dirty;
        // dirty combines the caller's flags with this call's own checks. When the mask-6 bits are
        // clear, 4 is or-ed in if composer.f(lazyItemScope) is true, and 2 if it is false.
        if((changedValue & 6) == 0) {
            dirty = (composer.f(lazyItemScope) ? 4 : 2) | changedValue;
        } else {
            dirty = changedValue;
        }

        // The index is handled the same way in the 0x30 bits: 32 if composer.d(index) is true, and
        // 16 if not. For example, incoming 0 with f false and d true gives 2 | 32 = 34.
        if((changedValue & 0x30) == 0) {
            dirty |= composer.d(index) ? 32 : 16;
        }

        // The second argument is false only when dirty & 0x93 equals 146. For example, dirty 146
        // gives false, while dirty 34 masks to 2 and gives true.
        if(composer.S(dirty & 1, (dirty & 0x93) != 146)) {
            // index must lie within items, because List.get throws otherwise.
            KeyedItem item = (KeyedItem)this.items.get(index);
            // Every b0 key is paired with a later p(false). The inner ones are paired inside their
            // branch, and this outer one after the if/else.
            composer.b0(-157363020);
            if(item instanceof DayRow) {
                composer.b0(1657488991);
                ConversationKt.InitialsAvatar(((DayRow)item).label, composer, 0);
                composer.p(false);
            } else {
                // An unknown element type still pairs its b0 with p(false) before Ib.b_2 is
                // thrown.
                if(!(item instanceof MessageRow)) {
                    composer.b0(1657491759);
                    composer.p(false);
                    throw new Ib.b_2();
                }
                composer.b0(-157245624);
                MessageRow wrapper = (MessageRow)item;
                Message2 message = wrapper.message;
                String uniqueKey = message.getUniqueKey();
                D0.s_2 selection = this.selection;
                // isSelected tests membership of the message's unique key, not of the message
                // object.
                boolean isSelected = selection.contains(uniqueKey);
                boolean selectable = this.selectable;

                // Row callbacks are remembered and only recreated when their inputs change
                boolean changed = composer.g(selectable) | composer.h(message);
                // onSelect is rebuilt only when selectable or message changes. The selection set
                // is captured but is not part of the check.
                Object cachedOnClick = composer.P();
                p0.c empty = p0.j_2.a;
                if(changed || cachedOnClick == empty) {
                    cachedOnClick = new ToggleSelection(selectable, selection, message);
                    composer.m0(cachedOnClick);
                }
                mb.a_2 onSelect = (mb.a_2)cachedOnClick;

                // The long-click, set-text and set-error actions depend on message alone.
                // SelectionAction uses variant 3, and SetStateAction uses variant 0 for textState
                // and variant 1 for errorState.
                boolean changedLongClick = composer.h(message);
                Object cachedOnLongClick = composer.P();
                if(changedLongClick || cachedOnLongClick == empty) {
                    cachedOnLongClick = new SelectionAction(3, selection, message);
                    composer.m0(cachedOnLongClick);
                }
                mb.a_2 onLongClick = (mb.a_2)cachedOnLongClick;

                boolean changedSetText = composer.h(message);
                Object cachedOnSetText = composer.P();
                if(changedSetText || cachedOnSetText == empty) {
                    p0.Z_2 textState = this.textState;
                    cachedOnSetText = new SetStateAction(message, textState, 0);
                    composer.m0(cachedOnSetText);
                }
                mb.a_2 onSetText = (mb.a_2)cachedOnSetText;

                boolean changedSetError = composer.h(message);
                Object cachedOnSetError = composer.P();
                if(changedSetError || cachedOnSetError == empty) {
                    p0.Z_2 errorState = this.errorState;
                    cachedOnSetError = new SetStateAction(message, errorState, 1);
                    composer.m0(cachedOnSetError);
                }
                mb.a_2 onSetError = (mb.a_2)cachedOnSetError;

                // Resend is rebuilt when any of message, context, scope, attachments, enabled,
                // state or key differs, and those are exactly the values ResendAction captures.
                boolean changedResend = composer.h(message) | composer.h(this.context) | composer.h(this.scope);
                List attachments = this.attachments;
                changedResend = changedResend | composer.h(attachments) | composer.g(this.enabled);
                ConversationViewModel2 state = this.state;
                changedResend = changedResend | composer.h(state) | composer.f(this.key);
                Object cachedResend = composer.P();
                if(changedResend || cachedResend == empty) {
                    ResendAction resendAction = new ResendAction(message, this.context, this.scope, this.enabled, state, this.key, attachments);
                    composer.m0(resendAction);
                    cachedResend = resendAction;
                }
                mb.a_2 onResend = (mb.a_2)cachedResend;
                // The five callbacks go to MessageBubble together with the row label, selectable
                // and isSelected.
                ConversationKt.MessageBubble(message, wrapper.label, this.selectable, isSelected, onSelect, onLongClick, onSetText, onSetError, onResend, composer, 0);
                composer.p(false);
            }

            composer.p(false);
        } else {
            composer.V();
        }

        return Za.F_2.a;
    }
}
