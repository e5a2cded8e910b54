/*
 * Coroutine body that writes 1.0F into alphaState and a Size built from 0L into sizeState, then
 * completes with Unit without suspending. Copies made through create or invoke reuse the same two
 * MutableState holders, so every run writes into the states passed to the first instance.
 */
package app.attachments;

import continuations.Continuation;
import core.Unit;
import functions.Function2;
import geometry.Size;
import intrinsics.CoroutineSingletons;
import results.Results;
import runtime.MutableState;
import scopes.CoroutineScope;
import signals.Signal;
import suspending.SuspendLambda;

public final class AlphaResetEffect extends SuspendLambda implements Function2 {
    // alphaState/sizeState reset
    public final MutableState alphaState;
    public final MutableState sizeState;

    public AlphaResetEffect(MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.alphaState = mutableState;
        this.sizeState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the given continuation and runs it at once
        // with Unit as the resume value.
        return ((AlphaResetEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AlphaResetEffect(this.alphaState, this.sizeState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure result, so neither state is written in that case.
        Results.throwOnFailure(obj);
        Signal signal = ConversationKt.signal;
        Float alpha = 1.0F;
        alphaState.setValue(alpha);
        sizeState.setValue(new Size(0L));
        return Unit.INSTANCE;
    }
}
