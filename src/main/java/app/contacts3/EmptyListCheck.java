/*
 * Runs as a coroutine body that asks the BlockListViewModel to load contacts only when its
 * contacts flow holds an empty list. invoke builds a fresh instance through create and runs
 * invokeSuspend once with Unit, so each launch works on its own copy that holds the same
 * viewModel.
 */
package app.contacts3;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import java.util.List;

public final class EmptyListCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BlockListViewModel viewModel;

    public EmptyListCheck(BlockListViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EmptyListCheck(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create ignores its value argument, so the scope is only cast and is never stored.
        EmptyListCheck emptyListCheck = (EmptyListCheck) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        emptyListCheck.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BlockListViewModel blockListViewModel = this.viewModel;
        // The flow value must be a List for this cast to succeed; a non-empty list skips
        // loadContacts entirely.
        if (((List) blockListViewModel.getContactsFlow().getValue()).isEmpty()) {
            blockListViewModel.loadContacts();
        }
        return Unit.INSTANCE;
    }
}
