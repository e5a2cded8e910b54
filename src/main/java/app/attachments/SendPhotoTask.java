/*
 * Sends a Bitmap with a caption to the recipients through MmsSender.sendImage, and shows a toast
 * if the send returns false.
 */
package app.attachments;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import app.defaults.MmsSender;

public final class SendPhotoTask extends fb.i_2 implements mb.d_2
{
    public final Context context;
    public final List recipients;
    public final String caption;
    public final Bitmap bitmap;

    public SendPhotoTask(Context context, List list, String caption, Bitmap bitmap, db.c continuation)
    {
        super(2, continuation);
        this.context = context;
        this.recipients = list;
        this.caption = caption;
        this.bitmap = bitmap;
    }

    @Override
    public final db.c create(Object obj, db.c continuation)
    {
        // The scope argument is dropped, and the copy keeps the same context, recipients, caption
        // and bitmap, bound to the new continuation.
        return new SendPhotoTask(this.context, this.recipients, this.caption, this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        // The fresh copy runs to completion in place, and Za.F_2.a is returned.
        SendPhotoTask task = (SendPhotoTask)this.create((yb.x_2)obj, (db.c)obj2);
        Za.F_2 unit = Za.F_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        eb.a_2 suspended = eb.a_2.COROUTINE_SUSPENDED;
        c7.u0_2.K(result);
        // The caption and the bitmap are passed on unchanged. Only a false return shows the toast,
        // and any exception from the send leaves invokeSuspend.
        if(!MmsSender.sendImage(this.context, recipients, caption, bitmap)) {
            ConversationKt.showToast(context, "\u274c Photo didn't send \u2014 please try again.");
        }
        return Za.F_2.a;
    }
}
