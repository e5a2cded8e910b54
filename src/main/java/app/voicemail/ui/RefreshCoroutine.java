package app.voicemail.ui;

import c7.u0_2;

import app.chrome.AppChrome;

/**
 * Coroutine body that reloads voicemails when it runs. It has no suspension points, so it always
 * finishes in one pass and returns unit.
 */
public final class RefreshCoroutine extends fb.i_2 implements mb.d_2 {
    public final AppChrome settings;
    public final VoicemailViewModel syncer;

    public RefreshCoroutine(AppChrome appChrome, VoicemailViewModel voicemailViewModel, db.c continuation) {
        super(2, continuation);
        this.settings = appChrome;
        this.syncer = voicemailViewModel;
    }

    @Override
    public final db.c create(Object value, db.c continuation) {
        return new RefreshCoroutine(this.settings, this.syncer, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance through create. invoke returns unit whatever
        // invokeSuspend produces.
        RefreshCoroutine coroutine = (RefreshCoroutine) create((yb.x_2) scope, (db.c) continuation);
        Za.F_2 unit = Za.F_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        eb.a_2 suspended = eb.a_2.COROUTINE_SUSPENDED;
        u0_2.K(result);
        // Only reload when the settings report a signed-in state.
        if (this.settings.signedIn) {
            this.syncer.loadVoicemails();
        }
        return Za.F_2.a;
    }
}
