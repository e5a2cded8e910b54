/*
 * Runs as a coroutine body that, when text is non-null, stores Pair(null, text) in state and then
 * calls onSubmit. A null text leaves state untouched and skips onSubmit. invoke makes a new
 * instance through create and runs invokeSuspend once with Unit.
 */
package app.contacts3;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Pair;
import kotlin.Unit;

public final class SubmitTextIfPresent extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<Object> state;
    public final String text;
    public final Function0 onSubmit;



    public SubmitTextIfPresent(String text, Function0 onSubmit, MutableState<Object> state, Continuation continuation) {
        super(2, continuation);
        this.text = text;
        this.onSubmit = onSubmit;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Function0 submitAction = this.onSubmit;
        MutableState<Object> targetState = this.state;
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
        // A failed incoming result is rethrown here, before any state change.
        ResultKt.throwOnFailure(result);
        String currentText = this.text;
        if (currentText != null) {
            // The state is written before onSubmit runs, so the submit action already reads the
            // new Pair. An empty string still counts as present.
            Pair pair = new Pair(null, currentText);
            state.setValue(pair);
            onSubmit.invoke();
        }
        return Unit.INSTANCE;
    }
}
