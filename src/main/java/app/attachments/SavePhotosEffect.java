/*
 * Coroutine body that hands the context, photos list and title to MmsSender.sendGroupText and
 * returns whatever that call returns as its own result. create copies the three fields into a new
 * instance bound to the given continuation, ignoring the scope argument, and invoke runs that copy
 * at once with Unit as the resume value.
 */
package app.attachments;

import android.content.Context;

import app.defaults.MmsSender;
import continuations.Continuation;
import core.Unit;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import results.Results;
import scopes.CoroutineScope;
import suspending.SuspendLambda;

import java.util.List;

public final class SavePhotosEffect extends SuspendLambda implements Function2 {
    public final Context context;
    public final List photos;
    public final String title;

    public SavePhotosEffect(Context context, List list, String str, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.photos = list;
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SavePhotosEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SavePhotosEffect(this.context, this.photos, this.title, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure resume value is rethrown here, before the send is attempted.
        Results.throwOnFailure(obj);
        return MmsSender.sendGroupText(this.context, this.photos, this.title);
    }
}
