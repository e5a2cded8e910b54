/*
 * Coroutine body that resends a voice message. It copies the recording at audioUri into a new
 * cache file named with a "re_" prefix and the current time in milliseconds. It then sends that
 * file to the recipients as audio/mp4 through MmsSender.sendVoiceNote. A null input stream counts
 * as a failed send. Throwables from opening, copying or sending are caught by the outer block, and
 * a failed send ends in a retry toast.
 */
package app.attachments;

import android.content.Context;
import android.net.Uri;

import app.defaults.MmsSender;
import app.defaults.WalletHelpers;
import app.sms.Message2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

public final class VoiceMessageSender extends fb.i_2 implements mb.d_2 {
    public Object L$0;
    public final Context $context;
    public final Message2 $item;
    public final List<String> $recipients;

    public VoiceMessageSender(Context context, Message2 message2, List<String> list, db.c continuation) {
        super(2, continuation);
        this.$context = context;
        this.$item = message2;
        this.$recipients = list;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Context context = this.$context;
        eb.a_2 suspended = eb.a_2.COROUTINE_SUSPENDED;
        c7.u0_2.K(result);
        Message2 message2 = this.$item;
        List<String> list = this.$recipients;
        Object sent;
        try {
            File file = new File(context.getCacheDir(), "re_" + System.currentTimeMillis());
            // ResendAction launches this job only after checking that audioUri is non-null.
            InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(message2.audioUri));
            boolean delivered;
            if (inputStream == null) {
                delivered = false;
            } else {
                // Copy the recording into a cache file before sending it as MMS
                try {
                    FileOutputStream outputStream = new FileOutputStream(file);
                    try {
                        WalletHelpers.copyStream(inputStream, outputStream);
                    } catch (Throwable throwable) {
                        // On a copy error, the output stream and the throwable go to
                        // app.defaults.V_2.o before the rethrow. The enclosing handler then does
                        // the same with the input stream.
                        app.defaults.V_2.o(outputStream, throwable);
                        throw throwable;
                    }
                    outputStream.close();
                } catch (Throwable throwable) {
                    app.defaults.V_2.o(inputStream, throwable);
                    throw throwable;
                }
                // The input is closed only after the output file is complete, so sendVoiceNote
                // receives the full copy.
                inputStream.close();
                delivered = MmsSender.sendVoiceNote(context, list, file, "audio/mp4");
            }
            sent = delivered;
        } catch (Throwable throwable) {
            sent = c7.u0_2.u(throwable);
        }
        // A Za.m value from the catch counts as false. Otherwise sent holds the Boolean from
        // sendVoiceNote, or false for a null stream.
        if (!(Boolean) (sent instanceof Za.m ? Boolean.FALSE : sent)) {
            ConversationKt.toast(context, "\u274c Voice message didn't send \u2014 please try again.");
        }
        return Za.F_2.a;
    }

    @Override
    public final db.c create(Object value, db.c continuation) {
        VoiceMessageSender voiceMessageSender = new VoiceMessageSender(this.$context, this.$item, this.$recipients, continuation);
        // L$0 stores the scope passed to create, and the body never reads it.
        voiceMessageSender.L$0 = value;
        return voiceMessageSender;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        VoiceMessageSender task = (VoiceMessageSender) this.create(scope, (db.c) continuation);
        Za.F_2 unit = Za.F_2.a;
        task.invokeSuspend(unit);
        return unit;
    }
}
