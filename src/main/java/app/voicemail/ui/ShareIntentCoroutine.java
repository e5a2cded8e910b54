/*
 * Starts an activity for a prepared Intent and reports a failure on the spot: the thrown error is
 * logged under the tag VoicemailShare and shown as a short toast. invoke builds a fresh copy
 * through create, which also records the scope, and returns whatever invokeSuspend returns.
 */
package app.voicemail.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShareIntentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Context context;
    public final Intent intent;

    public ShareIntentCoroutine(Context context, Intent intent, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        ShareIntentCoroutine shareIntentCoroutine = new ShareIntentCoroutine(this.context, this.intent, continuation);
        shareIntentCoroutine.scope = scope;
        return shareIntentCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The caller receives either Unit or the failure object built in the catch, not a fixed
        // Unit.
        return ((ShareIntentCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Context context = this.context;
        // A failed incoming value is rethrown here, before startActivity is tried, so it is
        // neither logged nor toasted.
        ResultKt.throwOnFailure(value);
        Intent intent = this.intent;
        Object result;
        // Any Throwable from startActivity, such as no matching activity, becomes a failure
        // result. The result (unit or the failure) is still returned, so callers can inspect it.
        try {
            context.startActivity(intent);
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // On success, result is Unit rather than a Result.Failure, so failure stays null and
        // nothing is logged.
        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (failure != null) {
            Log.e("VoicemailShare", "startActivity failed", failure);
            Toast.makeText(context, "Couldn't open share sheet", Toast.LENGTH_SHORT).show();
        }
        return result;
    }
}
