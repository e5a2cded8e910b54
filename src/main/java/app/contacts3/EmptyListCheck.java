package app.contacts3;

import c7.u0_2;

import db.Continuation;

import eb.CoroutineSingletons;

import fb.SuspendLambda;

import mb.Function2;

import yb.CoroutineScope;

import Za.Unit;

import java.util.List;

/**
 * Coroutine body that loads contacts only when the contacts list is currently empty, so running it
 * again over a filled list does nothing.
 */
public final class EmptyListCheck extends SuspendLambda implements Function2 {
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
        // Builds a fresh instance through create and runs it at once. The body never suspends, so
        // invoke always returns Unit.
        EmptyListCheck emptyListCheck = (EmptyListCheck) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        emptyListCheck.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        u0_2.K(result);
        BlockListViewModel blockListViewModel = this.viewModel;
        if (((List) blockListViewModel.contactsFlow.getValue()).isEmpty()) {
            blockListViewModel.loadContacts();
        }
        return Unit.INSTANCE;
    }
}
