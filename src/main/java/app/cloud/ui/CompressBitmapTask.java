/*
 * Compresses the held Bitmap into JPEG bytes and returns the byte array. create copies only the
 * bitmap into a new instance, and invoke runs invokeSuspend on that copy; the first argument is
 * used only for its cast.
 */
package app.cloud.ui;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class CompressBitmapTask extends fb.i_2 implements mb.d_2 {
    public final Bitmap bitmap;

    public CompressBitmapTask(Bitmap bitmap, db.c continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
    }

    @Override
    public final db.c create(Object obj, db.c continuation) {
        return new CompressBitmapTask(this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CompressBitmapTask) create((yb.x_2) obj, (db.c) obj2)).invokeSuspend(Za.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        eb.a_2 coroutineSingletons = eb.a_2.COROUTINE_SUSPENDED;
        c7.u0_2.K(obj);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality is on the 0 to 100 scale. The stream lives in memory, so toByteArray returns
        // every byte that compress wrote.
        this.bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }
}
