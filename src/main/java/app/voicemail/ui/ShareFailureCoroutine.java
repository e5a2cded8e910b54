/*
 * Shows a short toast saying a voicemail couldn't be shared, using the Context given at
 * construction. Each invoke creates a new instance through create and runs it once.
 */
package app.voicemail.ui;

import android.content.Context;
import android.widget.Toast;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShareFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public ShareFailureCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShareFailureCoroutine(this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ShareFailureCoroutine coroutine = (ShareFailureCoroutine) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend's return value is discarded, and Unit is returned whatever happens.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown before the toast, so no toast appears in that case.
        ResultKt.throwOnFailure(result);
        Toast.makeText(this.context, "Couldn't share this voicemail", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
