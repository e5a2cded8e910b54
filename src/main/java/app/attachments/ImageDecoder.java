/*
 * Coroutine body that decodes the bitmap at the captured Uri through
 * ConversationKt.decodeSampledBitmap, passing the fixed argument 1600, and returns the result.
 * Unlike the jobs that discard their result, invoke passes the decoded value from invokeSuspend
 * back to its caller.
 */
package app.attachments;

import android.content.Context;
import android.net.Uri;

public final class ImageDecoder extends fb.i_2 implements mb.d_2 {
    public final Context $context;
    public final Uri $uri;

    public ImageDecoder(Context context, Uri uri, db.c continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        eb.a_2 suspended = eb.a_2.COROUTINE_SUSPENDED;
        c7.u0_2.K(result);
        Uri uri = this.$uri;
        return ConversationKt.decodeSampledBitmap(this.$context, uri, 1600);
    }

    @Override
    public final db.c create(Object value, db.c continuation) {
        return new ImageDecoder(this.$context, this.$uri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ImageDecoder) this.create(scope, (db.c) continuation)).invokeSuspend(Za.F_2.a);
    }
}
