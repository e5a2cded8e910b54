/*
 * Built on Kotlin's SuspendLambda, this class sends an audio file to the recipients with
 * MmsSender.sendVoiceNote and shows a toast when the send returns false.
 */
package app.attachments;

import android.content.Context;

import java.io.File;
import java.util.List;

import app.defaults.MmsSender;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SendVoiceTask extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final Context context;
    public final List recipients;
    public final File file;

    public SendVoiceTask(Context context, List list, File file, Continuation continuation)
    {
        // An arity of 2 matches Function2, so invoke takes the scope and the continuation.
        super(2, continuation);
        this.context = context;
        this.recipients = list;
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        return new SendVoiceTask(this.context, this.recipients, this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        // create returns a fresh copy bound to the given continuation. Its invokeSuspend has no
        // suspension point and runs to completion right here, after which Unit is returned.
        SendVoiceTask task = (SendVoiceTask)this.create((CoroutineScope)obj, (Continuation)obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        // throwOnFailure rethrows if the incoming result holds a failure, so no send is attempted
        // in that case.
        ResultKt.throwOnFailure(result);
        // The MIME type is fixed as audio/mp4, whereas SendAttachmentTask asks the content
        // resolver for it.
        if(!MmsSender.sendVoiceNote(this.context, recipients, file, "audio/mp4")) {
            ConversationKt.showToast(context, "\u274c Voice message didn't send \u2014 please try again.");
        }
        return Unit.INSTANCE;
    }
}
