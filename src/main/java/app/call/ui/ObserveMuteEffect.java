package app.call.ui;

import Za.F_2;

import c7.u0_2;

import p0.X0_2;
import p0.Y0_2;
import p0.Z_2;

/**
 * Coroutine body that copies enabledState into flagState, but only in one direction.
 */
public final class ObserveMuteEffect extends fb.i_2 implements mb.d_2 {
    public final Z_2 enabledState;
    public final Z_2 flagState;

    public ObserveMuteEffect(Z_2 enabledState, Z_2 flagState, db.c continuation) {
        super(2, continuation);
        this.enabledState = enabledState;
        this.flagState = flagState;
    }

    @Override
    public final db.c create(Object value, db.c continuation) {
        return new ObserveMuteEffect(this.enabledState, this.flagState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The body is run directly and never suspends.
        ObserveMuteEffect observeMuteEffect = (ObserveMuteEffect) create((yb.x_2) scope, (db.c) continuation);
        F_2 unit = F_2.a;
        observeMuteEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        eb.a_2 coroutineSingletons = eb.a_2.COROUTINE_SUSPENDED;
        u0_2.K(result);
        X0_2 state = this.enabledState;
        Y0_2 compositionLocalKey = CallUiComponents.LocalCompactMode;
        // flagState is only ever set to true here. It is never cleared, so turning enabledState
        // off leaves flagState unchanged.
        if ((Boolean) state.getValue()) {
            this.flagState.setValue(Boolean.TRUE);
        }
        return F_2.a;
    }
}
