/*
 * Action that writes into one shared state according to kind. Kind 0 stores the message itself,
 * and any other kind stores the message's image URI string, so the state's consumers must accept
 * both types.
 */
package app.attachments;

import app.sms.Message2;

public final class SetStateAction implements mb.a_2 {
    public final int kind;
    public final Message2 $message;
    public final p0.Z_2 $replyTarget$delegate;

    public SetStateAction(Message2 message2, p0.Z_2 mutableState, int kind) {
        this.kind = kind;
        this.$message = message2;
        this.$replyTarget$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        Za.F_2 unit = Za.F_2.a;
        p0.Z_2 mutableState = this.$replyTarget$delegate;
        Message2 message2 = this.$message;
        // Every non-zero kind falls through to the default branch.
        switch (this.kind) {
            case 0:
                mutableState.setValue(message2);
                return unit;
            default:
                // Only messages with an image attachment update the state
                String imageUri = message2.imageUri;
                if (imageUri != null) {
                    mutableState.setValue(imageUri);
                }
                return unit;
        }
    }
}
