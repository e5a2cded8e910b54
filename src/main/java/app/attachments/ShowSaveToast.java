/*
 * Coroutine body that shows a short Toast whose text depends on saved, one message for true and
 * another for false, then completes with Unit. Each invoke creates a fresh copy through create,
 * carrying over context and saved but not the scope argument, and runs it straight away.
 */
package app.attachments;

import android.content.Context;
import android.widget.Toast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowSaveToast extends SuspendLambda implements Function2<Object, Object, Object> {
    // context + saved flag
    public final Context context;
    public final boolean saved;

    public ShowSaveToast(Context context, boolean z, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.saved = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowSaveToast) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowSaveToast(this.context, this.saved, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure resume value, in which case no toast appears.
        ResultKt.throwOnFailure(obj);
        // Toast.makeText needs a thread with a Looper, so this body must run on such a thread.
        Toast.makeText(this.context, this.saved ? "Saved to Photos" : "Couldn't save photo", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
