package app.voicemail.ui;

import android.content.Context;
import android.widget.Toast;

import c7.u0_2;

/**
 * Shows a short toast saying the voicemail couldn't be shared. It never suspends and always
 * returns unit.
 */
public final class ShareFailureCoroutine extends fb.i_2 implements mb.d_2 {
    public final Context context;

    public ShareFailureCoroutine(Context context, db.c continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final db.c create(Object value, db.c continuation) {
        return new ShareFailureCoroutine(this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ShareFailureCoroutine coroutine = (ShareFailureCoroutine) create((yb.x_2) scope, (db.c) continuation);
        Za.F_2 unit = Za.F_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        eb.a_2 suspended = eb.a_2.COROUTINE_SUSPENDED;
        u0_2.K(result);
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.context, "Couldn't share this voicemail", 0).show();
        return Za.F_2.a;
    }
}
