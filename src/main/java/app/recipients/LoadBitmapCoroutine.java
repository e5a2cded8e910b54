/*
 * Suspend lambda that opens a Uri through the Context's ContentResolver and decodes it with
 * BitmapFactory, returning the Bitmap or null. create builds a new instance with the same context
 * and uri and stores the scope. invoke calls create and then runs invokeSuspend directly.
 */
package app.recipients;

import kotlin.io.CloseableKt;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.io.InputStream;

public final class LoadBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final Uri $uri;
    /**
     * Assigned by create; none of this class's methods read it.
     */
    public Object scope;

    public LoadBitmapCoroutine(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        LoadBitmapCoroutine c = new LoadBitmapCoroutine(
                $context,
                $uri,
                completion
        );
        c.scope = value;
        return c;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((LoadBitmapCoroutine)create((CoroutineScope) receiver, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // Rethrows before any I/O starts if the value passed in is a failed Result.
        ResultKt.throwOnFailure(o);
        Context context = $context;
        Uri uri = $uri;
        Object result;
        Throwable exception;
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            try {
                // A null stream gives null, and decodeStream also returns null for data it cannot
                // decode.
                result = inputStream != null ? BitmapFactory.decodeStream(inputStream) : null;
            } catch (Throwable t) {
                try {
                    throw t;
                } catch (Throwable exception2) {
                    // Closes the stream with the decode error attached as suppressed, then
                    // rethrows to the outer catch.
                    CloseableKt.closeFinally(inputStream, t);
                    throw exception2;
                }
            }
            if (inputStream != null) inputStream.close();
        } catch (Throwable t) {
            // Errors from opening, decoding or closing all become a failure Result, which the
            // check below maps to a null return, so callers see null for every failure.
            exception = t;
            result = ResultKt.createFailure(exception);
        }
        if (!(result instanceof Result.Failure)) {
            return result;
        }
        return null;
    }
}
