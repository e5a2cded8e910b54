/*
 * Copies a picked content Uri into a cache file and sends that file to the recipients through
 * MmsSender.sendVoiceNote, showing a toast when the send does not succeed. invoke builds a fresh
 * task through create, which also stores the scope argument, and then runs invokeSuspend at once.
 * invokeSuspend has no suspension point, so the copy and the send both finish inside that call.
 */
package app.attachments;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import app.defaults.MmsSender;

public final class SendAttachmentTask extends fb.i_2 implements mb.d_2
{
    public Object scope;
    public final Context context;
    public final Uri uri;
    public final List recipients;

    public SendAttachmentTask(Context context, Uri uri, List list, db.c continuation)
    {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.recipients = list;
    }

    @Override
    public final db.c create(Object obj, db.c continuation)
    {
        SendAttachmentTask task = new SendAttachmentTask(this.context, this.uri, this.recipients, continuation);
        task.scope = obj;
        return task;
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        SendAttachmentTask task = (SendAttachmentTask)this.create((yb.x_2)obj, (db.c)obj2);
        Za.F_2 unit = Za.F_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object fnVar)
    {
        Context context = this.context;
        yb.x_2 outer = (yb.x_2)this.scope;
        eb.a_2 suspended = eb.a_2.COROUTINE_SUSPENDED;
        c7.u0_2.K(fnVar);
        Uri uri = this.uri;
        List recipients = this.recipients;
        Object result;
        try {
            // A null MIME type from the content resolver falls back to application/octet-stream.
            String type = context.getContentResolver().getType(uri);
            if (type == null) {
                type = "application/octet-stream";
            }
            // The file goes in the app's cache directory, named att_ followed by the current time
            // in milliseconds.
            File tmp = new File(context.getCacheDir(), "att_" + System.currentTimeMillis());
            InputStream input = context.getContentResolver().openInputStream(uri);
            if (input != null) {
                // Copy the picked content into the cache file, closing both streams
                try {
                    FileOutputStream output = new FileOutputStream(tmp);
                    try {
                        // If the copy throws, output and the throwable are passed to
                        // app.defaults.V_2.o, and the throwable is rethrown. If it succeeds,
                        // output.close() runs, and the outer block handles input the same way.
                        a5.q_2.l(input, output);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            app.defaults.V_2.o(output, th);
                            throw th2;
                        }
                    }
                    output.close();
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        app.defaults.V_2.o(input, th);
                        throw th2;
                    }
                }
                input.close();
            }
            // An exception from resolving, copying or sending is caught below, and result then
            // comes from c7.u0_2.u.
            result = MmsSender.sendVoiceNote(context, recipients, tmp, type);
        } catch (Throwable it2) {
            result = c7.u0_2.u(it2);
        }
        // A result of type Za.m counts as false. Any other result is cast to Boolean, and false
        // shows the toast.
        if (!(Boolean)(result instanceof Za.m ? Boolean.FALSE : result)) {
            ConversationKt.showToast(context, "\u274c File didn't send \u2014 please try again.");
        }
        return Za.F_2.a;
    }
}
