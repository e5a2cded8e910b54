package app.cloud.ui;

import app.contacts2.ContactCache;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that starts ContactCache observing the view model's contact source; it never
 * suspends.
 */
public final class ConfigSyncLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel $viewModel;

    public ConfigSyncLambda(MainViewModel mainViewModel, Continuation completion) {
        super(2, completion);
        this.$viewModel = mainViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ConfigSyncLambda(this.$viewModel, completion);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ConfigSyncLambda lambda = (ConfigSyncLambda) create((CoroutineScope) first, (Continuation) second);
        Unit unit = Unit.INSTANCE;
        // The result is discarded and Unit is always returned, because the body finishes without
        // suspending.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A resumption that carries a failed Result throws here, before observation starts.
        ResultKt.throwOnFailure(result);
        ContactCache.INSTANCE.startObserving(this.$viewModel.appContext());
        return Unit.INSTANCE;
    }
}
