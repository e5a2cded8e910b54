/*
 * Coroutine body that opens uriString through the Context's ContentResolver and decodes the stream
 * into a Bitmap, returning it or null. create copies the context and URI into a new instance and
 * stores the scope argument on it. invokeSuspend does all the work in one step and never suspends.
 */
package app.attachments;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import common.Shared;
import continuations.Continuation;
import core.Failure;
import core.Unit;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import results.Results;
import scopes.CoroutineScope;
import suspending.SuspendLambda;

import java.io.InputStream;

public final class LoadBitmapFromUri extends SuspendLambda implements Function2 {
    public Object scope;
    public final Context context;
    public final String uriString;

    public LoadBitmapFromUri(Context context, Continuation continuation, String str) {
        super(2, continuation);
        this.context = context;
        this.uriString = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadBitmapFromUri) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadBitmapFromUri loadBitmapFromUri = new LoadBitmapFromUri(this.context, continuation, this.uriString);
        loadBitmapFromUri.scope = obj;
        return loadBitmapFromUri;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Results.throwOnFailure(obj);
        // Any failure while opening, decoding or closing yields null.
        Object decodeStream;
        try {
            InputStream openInputStream = this.context.getContentResolver().openInputStream(Uri.parse(this.uriString));
            // A null stream gives a null result without throwing.
            if (openInputStream == null) {
                decodeStream = null;
            } else {
                try {
                    // BitmapFactory.decodeStream returns null when the data cannot be decoded, and
                    // that null passes through unchanged.
                    decodeStream = BitmapFactory.decodeStream(openInputStream);
                } catch (Throwable th) {
                    // Closes the stream with th passed along, then rethrows so the outer catch
                    // wraps th as a Failure.
                    Shared.closeFinally(openInputStream, th);
                    throw th;
                }
                openInputStream.close();
            }
        } catch (Throwable th) {
            // For example, a URI with no matching content makes openInputStream throw; control
            // lands here, and the final check turns the Failure into null.
            decodeStream = Results.createFailure(th);
        }
        return !(decodeStream instanceof Failure) ? decodeStream : null;
    }
}
