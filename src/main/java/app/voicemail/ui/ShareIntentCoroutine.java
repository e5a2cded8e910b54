package app.voicemail.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import c7.u0_2;

/**
 * Opens the share intent and turns any failure into a log entry and a toast instead of letting it
 * escape.
 */
public final class ShareIntentCoroutine extends fb.i_2 implements mb.d_2 {
    public Object scope;
    public final Context context;
    public final Intent intent;

    public ShareIntentCoroutine(Context context, Intent intent, db.c continuation) {
        super(2, continuation);
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final db.c create(Object scope, db.c continuation) {
        ShareIntentCoroutine shareIntentCoroutine = new ShareIntentCoroutine(this.context, this.intent, continuation);
        // The scope is kept on the new instance so invokeSuspend can read it.
        shareIntentCoroutine.scope = scope;
        return shareIntentCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShareIntentCoroutine) create((yb.x_2) scope, (db.c) continuation)).invokeSuspend(Za.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Context context = this.context;
        yb.x_2 coroutineScope = (yb.x_2) this.scope;
        eb.a_2 suspended = eb.a_2.COROUTINE_SUSPENDED;
        u0_2.K(value);
        Intent intent = this.intent;
        Object result;
        // Any Throwable from startActivity, such as no matching activity, becomes a failure
        // result. The wrapped result is still returned, so callers can inspect it.
        try {
            context.startActivity(intent);
            result = Za.F_2.a;
        } catch (Throwable e) {
            result = u0_2.u(e);
        }
        Throwable failure = Za.n.a(result);
        if (failure != null) {
            Log.e("VoicemailShare", "startActivity failed", failure);
            Toast.makeText(context, "Couldn't open share sheet", 0).show();
        }
        return new Za.n(result);
    }
}
