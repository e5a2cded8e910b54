/*
 * Carries the arguments of a message bubble and, when invoked, forwards them with the composer to
 * ConversationKt.MessageBubble: the attachment first, then the caption, the flags and the
 * callbacks in field order.
 */
package app.attachments;

import app.sms.Message2;

public final class ComposerRow implements mb.d_2 {
    public final Message2 attachment;
    public final String caption;
    public final boolean isSending;
    public final boolean isEnabled;
    public final mb.a_2 onSend;
    public final mb.a_2 onCancel;
    public final mb.a_2 onAttach;
    public final mb.a_2 onRetry;
    public final mb.a_2 onDismiss;

    public ComposerRow(Message2 attachment, String caption, boolean isSending, boolean isEnabled, mb.a_2 onSend, mb.a_2 onCancel, mb.a_2 onAttach, mb.a_2 onRetry, mb.a_2 onDismiss, int changed) {
        this.attachment = attachment;
        this.caption = caption;
        this.isSending = isSending;
        this.isEnabled = isEnabled;
        this.onSend = onSend;
        this.onCancel = onCancel;
        this.onAttach = onAttach;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // This is only a null check on changed. The flags passed on are always p0.p_2.J(1), and a
        // composer that is not a p0.G_2 fails at the cast below.
        changed.getClass();
        int updatedChanged = p0.p_2.J(1);
        Message2 message = this.attachment;
        mb.a_2 onRetryAction = this.onRetry;
        mb.a_2 onDismissAction = this.onDismiss;
        ConversationKt.MessageBubble(message, this.caption, this.isSending, this.isEnabled, this.onSend, this.onCancel, this.onAttach, onRetryAction, onDismissAction, (p0.G_2) composer, updatedChanged);
        return Za.F_2.a;
    }
}
