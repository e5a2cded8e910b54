/*
 * Coroutine body that resets three pieces of call UI state in one pass. create copies the three
 * states into a new instance with the given continuation. invoke runs invokeSuspend with Unit at
 * once and returns Unit without suspending. The body turns the mic and speaker values off through
 * the CallUiComponents helpers and empties the text state.
 */
package app.call.ui;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;


public final class ResetCallStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState micState;
    public final MutableState speakerState;
    public final MutableState textState;

    public ResetCallStateEffect(MutableState micState, MutableState speakerState, MutableState textState, Continuation continuation) {
        super(2, continuation);
        this.micState = micState;
        this.speakerState = speakerState;
        this.textState = textState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetCallStateEffect(this.micState, this.speakerState, this.textState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is cast but not otherwise used; only the captured states matter to
        // the reset.
        ResetCallStateEffect resetCallStateEffect = (ResetCallStateEffect) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        resetCallStateEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before any of the three states changes.
        ResultKt.throwOnFailure(result);
        // The two booleans are written through separate helpers, setStateValue for the mic and
        // setFlagValue for the speaker, and both receive false.
        CallUiComponents.setStateValue(this.micState, false);
        CallUiComponents.setFlagValue(this.speakerState, false);
        // The text state is written directly, cleared to an empty string.
        this.textState.setValue("");
        return Unit.INSTANCE;
    }
}
