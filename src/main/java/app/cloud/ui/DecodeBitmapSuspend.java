/*
 * Decodes an image byte array into a downsampled Bitmap as a coroutine body that captures a
 * MessageCache and the bytes. A bounds-only decode pass finds the image size. The sample size is
 * then taken from the longer side, and a second pass decodes the pixels with it. Any throwable is
 * caught, and the value built from it becomes a null result when it is a Result.Failure.
 */
package app.cloud.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DecodeBitmapSuspend extends SuspendLambda implements Function2 {
    public final MessageCache loader;
    public final byte[] data;

    public DecodeBitmapSuspend(MessageCache messageCache, byte[] bArr, Continuation continuation) {
        super(2, continuation);
        this.loader = messageCache;
        this.data = bArr;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DecodeBitmapSuspend(this.loader, this.data, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodeBitmapSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c7.u0_2.K(obj);
        byte[] bytes = this.data;
        Object decoded;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            int sampleSize = 1;
            // With inJustDecodeBounds set, the first pass only fills outWidth and outHeight and
            // allocates no pixels.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
            // If the bounds pass cannot read the data, both sides stay -1, so maxSide is -1 and
            // the loop below stops at once with sampleSize 1.
            int maxSide = Math.max(bounds.outWidth, bounds.outHeight);
            // Largest power-of-two sample size that keeps the longer side at 720 px or more
            while (true) {
                int nextSize = sampleSize * 2;
                // For a longer side of 3000: 3000/2=1500 keeps 2, 3000/4=750 keeps 4, and
                // 3000/8=375 falls below 720, so the sample size is 4 and the decode is about 750
                // px.
                if (maxSide / nextSize < 720) {
                    break;
                }
                sampleSize = nextSize;
            }
            // A fresh Options leaves inJustDecodeBounds false, so this pass really allocates
            // pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (Throwable th) {
            decoded = c7.u0_2.u(th);
        }
        // Any value from the catch path that is a Result.Failure turns into null, so callers see
        // null and never an exception.
        return (Bitmap) (decoded instanceof Result.Failure ? null : decoded);
    }
}
