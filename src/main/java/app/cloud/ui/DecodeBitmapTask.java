/*
 * Loads a downsampled Bitmap from a content Uri as a suspend lambda: invoke builds a fresh copy
 * through create and calls invokeSuspend on it. The Uri is opened twice. A bounds-only pass reads
 * the image size, a power-of-two sample size is chosen from the longer side, and a second pass
 * decodes the pixels with that sample. Any throwable is caught and returned as null, and a null
 * second stream also gives null.
 */
package app.cloud.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DecodeBitmapTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;

    public DecodeBitmapTask(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DecodeBitmapTask(this.context, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodeBitmapTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object outcome;
        Bitmap bitmap = null;
        ResultKt.throwOnFailure(obj);
        try {
            Context context = this.context;
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = this.uri;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating any pixels.
            options.inJustDecodeBounds = true;
            InputStream openInputStream = contentResolver.openInputStream(uri);
            if (openInputStream != null) {
                try {
                    BitmapFactory.decodeStream(openInputStream, null, options);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        CloseableKt.closeFinally(openInputStream, th);
                        throw th2;
                    }
                }
                // The success path closes here. The catch path closes through closeFinally, which
                // keeps the original throwable as the one rethrown.
                openInputStream.close();
            }
            int max = Math.max(options.outWidth, options.outHeight);
            int i2 = 1;
            // Double the sample size while the next step still leaves at least 1600 px on the longer side
            while (true) {
                // Example: a longer side of 4000 gives 4000/2=2000, which is at least 1600, so i2
                // becomes 2; then 4000/4=1000 is below 1600 and the loop stops, so the decode is
                // halved to about 2000. Any side under 3200 keeps a sample size of 1.
                int i4 = i2 * 2;
                if (max / i4 < 1600) {
                    break;
                }
                i2 = i4;
            }
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            // A fresh Options object is used so that inJustDecodeBounds is false and this pass
            // returns real pixels.
            options2.inSampleSize = i2;
            InputStream openInputStream2 = contentResolver.openInputStream(uri);
            if (openInputStream2 != null) {
                try {
                    bitmap = BitmapFactory.decodeStream(openInputStream2, null, options2);
                } catch (Throwable th3) {
                    try {
                        throw th3;
                    } catch (Throwable th4) {
                        CloseableKt.closeFinally(openInputStream2, th3);
                        throw th4;
                    }
                }
                openInputStream2.close();
            }
            // bitmap stays null when the second stream is null or decoding yields nothing.
            outcome = bitmap;
        } catch (Throwable th5) {
            outcome = ResultKt.createFailure(th5);
        }
        // Every caught throwable ends up here as Result.Failure, so callers see null for any error.
        if (outcome instanceof Result.Failure) {
            return null;
        }
        return outcome;
    }
}
