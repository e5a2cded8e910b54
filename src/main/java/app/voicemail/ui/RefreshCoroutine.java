/*
 * Runs one reload step for the voicemail list. It checks AppChrome.getSignedIn and, when that is
 * true, calls VoicemailViewModel.loadVoicemails; otherwise it does nothing.
 */
package app.voicemail.ui;

import kotlin.ResultKt;
import kotlin.Unit;

import app.chrome.AppChrome;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppChrome settings;
    public final VoicemailViewModel syncer;

    public RefreshCoroutine(AppChrome appChrome, VoicemailViewModel voicemailViewModel, Continuation continuation) {
        super(2, continuation);
        this.settings = appChrome;
        this.syncer = voicemailViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RefreshCoroutine(this.settings, this.syncer, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh coroutine through create, so the settings and view model are
        // shared but no per-run state carries over. The value from invokeSuspend is dropped, and
        // Unit is always returned.
        RefreshCoroutine coroutine = (RefreshCoroutine) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown here, before the signed-in check.
        ResultKt.throwOnFailure(result);
        // Only reload when the settings report a signed-in state.
        if (this.settings.getSignedIn()) {
            this.syncer.loadVoicemails();
        }
        return Unit.INSTANCE;
    }
}
