package app.call.ui;

import Za.F_2;

import c7.u0_2;

import p0.Z_2;

/**
 * Coroutine body that resets call UI state. It clears the mic and speaker flags and empties the
 * text. Each start gets a fresh instance from create.
 */
public final class ResetCallStateEffect extends fb.i_2 implements mb.d_2 {
    public final Z_2 micState;
    public final Z_2 speakerState;
    public final Z_2 textState;

    public ResetCallStateEffect(Z_2 micState, Z_2 speakerState, Z_2 textState, db.c continuation) {
        super(2, continuation);
        this.micState = micState;
        this.speakerState = speakerState;
        this.textState = textState;
    }

    /**
     * A new instance with the same three states is built for each run, so runs do not share
     * progress.
     */
    @Override
    public final db.c create(Object value, db.c continuation) {
        Z_2 speakerState = this.speakerState;
        Z_2 textState = this.textState;
        return new ResetCallStateEffect(this.micState, speakerState, textState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The body runs straight through in invoke and never suspends, so the reset is complete
        // when invoke returns.
        ResetCallStateEffect resetCallStateEffect = (ResetCallStateEffect) create((yb.x_2) scope, (db.c) continuation);
        F_2 unit = F_2.a;
        resetCallStateEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        eb.a_2 coroutineSingletons = eb.a_2.COROUTINE_SUSPENDED;
        u0_2.K(result);
        CallUiComponents.setStateValue(this.micState, false);
        CallUiComponents.setFlagValue(this.speakerState, false);
        // The text is cleared to an empty string, not null.
        this.textState.setValue("");
        return F_2.a;
    }
}
