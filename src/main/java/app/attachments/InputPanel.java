/*
 * Packs a conversation, three display flags and two callbacks, and when invoked passes them with
 * the composer to MessagesScreenKt.ThreadDividerSlot in field order.
 */
package app.attachments;

import app.sms.Conversation;

public final class InputPanel implements mb.d_2 {
    public final Conversation message;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean showDivider;
    public final mb.a_2 onPrimary;
    public final mb.a_2 onSecondary;

    public InputPanel(Conversation message, boolean showHeader, boolean showFooter, boolean showDivider, mb.a_2 onPrimary, mb.a_2 onSecondary, int changed) {
        this.message = message;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.showDivider = showDivider;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // changed is only null-checked; the flags passed on are always p0.p_2.J(393), and the
        // constructor's trailing int is not kept in any field.
        changed.getClass();
        int updatedChanged = p0.p_2.J(393);
        Conversation conversation = this.message;
        mb.a_2 onPrimaryAction = this.onPrimary;
        mb.a_2 onSecondaryAction = this.onSecondary;
        MessagesScreenKt.ThreadDividerSlot(conversation, this.showHeader, this.showFooter, this.showDivider, onPrimaryAction, onSecondaryAction, (p0.G_2) composer, updatedChanged);
        return Za.F_2.a;
    }
}
