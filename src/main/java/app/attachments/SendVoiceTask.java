package app.attachments;

import android.content.Context;

import java.io.File;
import java.util.List;

import app.defaults.MmsSender;

/**
 * Sends a recorded file with the fixed type audio/mp4, whereas SendAttachmentTask resolves the
 * type from the content provider.
 */
public final class SendVoiceTask extends fb.i_2 implements mb.d_2
{
    public final Context context;
    public final List recipients;
    public final File file;

    public SendVoiceTask(Context context, List list, File file, db.c continuation)
    {
        super(2, continuation);
        this.context = context;
        this.recipients = list;
        this.file = file;
    }

    @Override
    public final db.c create(Object obj, db.c continuation)
    {
        return new SendVoiceTask(this.context, this.recipients, this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        SendVoiceTask task = (SendVoiceTask)this.create((yb.x_2)obj, (db.c)obj2);
        Za.F_2 unit = Za.F_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        eb.a_2 suspended = eb.a_2.COROUTINE_SUSPENDED;
        c7.u0_2.K(result);
        // A false return shows a toast, and the task still completes normally.
        if(!MmsSender.sendVoiceNote(this.context, recipients, file, "audio/mp4")) {
            ConversationKt.showToast(context, "\u274c Voice message didn't send \u2014 please try again.");
        }
        return Za.F_2.a;
    }
}
