/*
 * Sends text to a list of recipients with MmsSender.sendGroupText, and shows a toast when that
 * call returns false.
 */
package app.attachments;

import android.content.Context;

import java.util.List;

import app.defaults.MmsSender;

public final class SendMessageTask extends fb.i_2 implements mb.d_2
{
    public final Context context;
    public final List recipients;
    public final String text;

    public SendMessageTask(Context context, List list, String text, db.c continuation)
    {
        super(2, continuation);
        this.context = context;
        this.recipients = list;
        this.text = text;
    }

    @Override
    public final db.c create(Object obj, db.c continuation)
    {
        // The scope argument is not kept, so each copy carries only the context, the recipients
        // and the text.
        return new SendMessageTask(this.context, this.recipients, this.text, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        // The new copy's invokeSuspend runs directly, and Za.F_2.a is returned without looking at
        // its result.
        SendMessageTask task = (SendMessageTask)this.create((yb.x_2)obj, (db.c)obj2);
        Za.F_2 unit = Za.F_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        eb.a_2 suspended = eb.a_2.COROUTINE_SUSPENDED;
        c7.u0_2.K(result);
        // A false return is the only failure that is handled. An exception from the send is not
        // caught here and leaves invokeSuspend.
        if(!MmsSender.sendGroupText(this.context, recipients, text)) {
            ConversationKt.showToast(context, "\u274c Message didn't send \u2014 please try again.");
        }
        return Za.F_2.a;
    }
}
