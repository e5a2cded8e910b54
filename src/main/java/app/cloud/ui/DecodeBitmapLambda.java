package app.cloud.ui;

import android.graphics.BitmapFactory;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that decodes $bytes into a Bitmap, returning null instead of throwing.
 */
public final class DecodeBitmapLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final byte[] $bytes;

    public DecodeBitmapLambda(byte[] bytes, Continuation completion) {
        super(2, completion);
        this.$bytes = bytes;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        DecodeBitmapLambda lambda = new DecodeBitmapLambda(this.$bytes, completion);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        DecodeBitmapLambda lambda = (DecodeBitmapLambda) create((CoroutineScope) first, (Continuation) second);
        // The body has no suspension points, so this always returns the decoded Bitmap or null.
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object decoded;
        ResultKt.throwOnFailure(result);
        byte[] data = this.$bytes;
        // Any Throwable, including OutOfMemoryError, becomes null; a null array fails at
        // data.length inside this try and also yields null.
        try {
            // BitmapFactory returns null for data it cannot decode, which is also passed through
            // as null.
            decoded = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Throwable error) {
            decoded = ResultKt.createFailure(error);
        }
        return decoded instanceof Result.Failure ? null : decoded;
    }
}
