/*
 * Picks one of three string keys from three flags and hands it to B.E_2.g with the "sendmic"
 * label, the stiffSpring transition and EmptyThreadSlot as content.
 */
package app.attachments;

import app.ui2.OnboardAnimations;

public final class SendMicButton implements mb.d_2 {
    public final boolean isSending;
    public final boolean hasText;
    public final boolean hasAttachment;

    public SendMicButton(boolean isSending, boolean hasText, boolean hasAttachment) {
        this.isSending = isSending;
        this.hasText = hasText;
        this.hasAttachment = hasAttachment;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        p0.G_2 composer = (p0.G_2) obj;
        int changed = (Integer) changedArg;
        // isSending overrides everything else; otherwise "mic" requires both hasText and
        // hasAttachment to be false. Example: not sending, with no text and one attachment, gives
        // "send".
        if (composer.S(changed & 1, (changed & 3) != 2)) {
            // Animates between the stop, microphone and send icons
            B.E_2.g(this.isSending ? "stop" : !this.hasText && !this.hasAttachment ? "mic" : "send", null, OnboardAnimations.stiffSpring(), "sendmic", MessagesScreenKt.EmptyThreadSlot, composer, 27648, 2);
        } else {
            composer.V();
        }
        return Za.F_2.a;
    }
}
