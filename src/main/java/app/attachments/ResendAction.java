/*
 * Click action that resends a message according to its content. An image goes through
 * PhotoMessageSender and a voice recording through VoiceMessageSender. Text goes through
 * MessageSender for a group, or through the view model's sendMessage for a single recipient. Each
 * branch shows a short toast first. The media and group sends are launched as jobs in the captured
 * scope on Fb.d_2.c.
 */
package app.attachments;

import android.content.Context;
import android.widget.Toast;

import app.sms.Message2;

import java.util.List;

public final class ResendAction implements mb.a_2 {
    public final Message2 $msg;
    public final Context $context;
    public final yb.x_2 $scope;
    public final boolean $isGroup;
    public final ConversationViewModel2 $sender;
    public final String $phoneNumber;
    public final List<String> $recipients;

    public ResendAction(Message2 message2, Context context, yb.x_2 coroutineScope, boolean isGroup, ConversationViewModel2 conversationViewModel2, String phoneNumber, List<String> list) {
        this.$msg = message2;
        this.$context = context;
        this.$scope = coroutineScope;
        this.$isGroup = isGroup;
        this.$sender = conversationViewModel2;
        this.$phoneNumber = phoneNumber;
        this.$recipients = list;
    }

    @Override
    public final Object invoke() {
        Message2 message2 = this.$msg;
        List<String> list = this.$recipients;
        yb.x_2 coroutineScope = this.$scope;
        String imageUri = message2.imageUri;
        Context context = this.$context;
        // Image is checked before audio, so a message that has both imageUri and audioUri is
        // resent as a photo only.
        if (imageUri != null) {
            Toast.makeText(context, "Resending photo\u2026", Toast.LENGTH_SHORT).show();
            yb.z_2.w(coroutineScope, Fb.d_2.c, new PhotoMessageSender(this.$context, imageUri, list, message2, null), 2);
        } else if (message2.audioUri != null) {
            Toast.makeText(context, "Resending voice message\u2026", Toast.LENGTH_SHORT).show();
            yb.z_2.w(coroutineScope, Fb.d_2.c, new VoiceMessageSender(context, message2, list, null), 2);
        } else {
            String body = message2.body;
            // When vb.l_2.J(body) returns true, nothing is sent and no toast is shown.
            if (!vb.l_2.J(body)) {
                Toast.makeText(context, "Resending\u2026", Toast.LENGTH_SHORT).show();
                if (this.$isGroup) {
                    yb.z_2.w(coroutineScope, Fb.d_2.c, new MessageSender(context, list, body, null), 2);
                } else {
                    // The single-recipient path sends to phoneNumber and ignores the recipients
                    // list.
                    this.$sender.sendMessage(this.$phoneNumber, body);
                }
            }
        }
        return Za.F_2.a;
    }
}
