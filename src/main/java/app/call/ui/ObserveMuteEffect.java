/*
 * Coroutine body that copies a true value from one state into another. create builds a fresh
 * instance holding the same two states and the new continuation. invoke runs invokeSuspend with
 * Unit straight away and returns Unit, which works because the body has no suspension points.
 * flagState is only ever set to true here; a false enabledState leaves it untouched.
 */
package app.call.ui;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.State;

public final class ObserveMuteEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState enabledState;
    public final MutableState flagState;

    public ObserveMuteEffect(MutableState enabledState, MutableState flagState, Continuation continuation) {
        super(2, continuation);
        this.enabledState = enabledState;
        this.flagState = flagState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ObserveMuteEffect(this.enabledState, this.flagState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ObserveMuteEffect observeMuteEffect = (ObserveMuteEffect) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        observeMuteEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before either state is read.
        ResultKt.throwOnFailure(result);
        State state = this.enabledState;
        // The value is unboxed from a cast Boolean, so a null in enabledState would throw
        // NullPointerException.
        if ((Boolean) state.getValue()) {
            this.flagState.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
