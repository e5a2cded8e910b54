/*
 * Composable item content for a lazy list of conversations. For each index it looks up the
 * conversation, checks whether its threadId is in the selection set, and renders it with
 * ConversationItemKt.ThreadDividerSlot. The click and long-click handlers are kept in the composer
 * and rebuilt only when their inputs change. The click handler, a SelectionToggle, depends on the
 * enabled flag, the conversation and onItemClick. The long-click handler, a SelectionAction,
 * depends only on the conversation.
 */
package app.attachments;

import androidx.compose.foundation.lazy.LazyItemScope;

import app.calls.SelectionAction;
import app.calls.SelectionToggle;
import app.sms.Conversation;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RecentItemRow implements mb.f_2 {
    public final List<Conversation> $items;
    public final boolean $isSelectionMode;
    public final boolean $isEnabled;
    public final D0.s_2 $selection;
    public final Function1 $onItemClick;

    public RecentItemRow(List<Conversation> list, boolean isSelectionMode, boolean isEnabled, D0.s_2 selection, Function1 onItemClick) {
        this.$items = list;
        this.$isSelectionMode = isSelectionMode;
        this.$isEnabled = isEnabled;
        this.$selection = selection;
        this.$onItemClick = onItemClick;
    }

    @Override
    public final Object e(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        p0.G_2 composer = (p0.G_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(lazyItemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.d(index) ? 32 : 16;
        }
        // When composer.S returns false, composer.V is called instead, and no list lookup or
        // handler creation happens for this index.
        if (composer.S(dirty & 1, (dirty & 0x93) != 146)) {
            // index must lie within $items, or List.get throws.
            Conversation conversation = this.$items.get(index);
            composer.b0(-1481920105);
            Long threadId = conversation.threadId;
            D0.s_2 selection = this.$selection;
            // selected is recomputed on each call, so it reflects the selection's contents at that
            // moment.
            boolean selected = selection.contains(threadId);
            boolean enabled = this.$isEnabled;
            boolean clickChanged = composer.g(enabled) | composer.h(conversation);
            Function1 onItemClick = this.$onItemClick;
            boolean invalid = clickChanged | composer.f(onItemClick);
            Object remembered = composer.P();
            p0.c empty = p0.j_2.a;
            // A new toggle is built when any dependency changed or when P() returned p0.j_2.a. The
            // toggle is then stored with m0, so the next call can reuse it.
            if (invalid || remembered == empty) {
                SelectionToggle toggle = new SelectionToggle(enabled, selection, conversation, onItemClick, 1);
                composer.m0(toggle);
                remembered = toggle;
            }
            mb.a_2 onClick = (mb.a_2) remembered;
            boolean conversationChanged = composer.h(conversation);
            Object rememberedAction = composer.P();
            // Only a change to the conversation, or the p0.j_2.a marker, rebuilds the long-click
            // action. The selection and the kind 5 are fixed per row.
            if (conversationChanged || rememberedAction == empty) {
                rememberedAction = new SelectionAction(5, selection, conversation);
                composer.m0(rememberedAction);
            }
            mb.a_2 onLongClick = (mb.a_2) rememberedAction;
            ConversationItemKt.ThreadDividerSlot(conversation, this.$isSelectionMode, this.$isEnabled, selected, onClick, onLongClick, composer, 392);
            composer.p(false);
        } else {
            composer.V();
        }
        return Za.F_2.a;
    }
}
