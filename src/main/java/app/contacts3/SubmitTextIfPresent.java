package app.contacts3;

import c7.u0_2;

import db.Continuation;

import eb.CoroutineSingletons;

import fb.SuspendLambda;

import mb.Function0;
import mb.Function2;

import p0.MutableState;

import yb.CoroutineScope;

import Za.Pair;
import Za.Unit;

/**
 * Coroutine body that stores a non-null text as Pair(null, text) in state and then calls onSubmit.
 */
public final class SubmitTextIfPresent extends SuspendLambda implements Function2 {
    public final MutableState state;
    public final String text;
    public final Function0 onSubmit;



    public SubmitTextIfPresent(String text, Function0 onSubmit, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.text = text;
        this.onSubmit = onSubmit;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Function0 submitAction = this.onSubmit;
        MutableState targetState = this.state;
        return new SubmitTextIfPresent(text, submitAction, targetState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SubmitTextIfPresent submitTextIfPresent = (SubmitTextIfPresent) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        submitTextIfPresent.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        u0_2.K(result);
        String currentText = this.text;
        // A null text leaves state unchanged and skips onSubmit. An empty string is still
        // submitted.
        if (currentText != null) {
            Pair pair = new Pair(null, currentText);
            // State is written before onSubmit runs, so the callback already sees the new pair.
            state.setValue(pair);
            onSubmit.invoke();
        }
        return Unit.INSTANCE;
    }
}
