/*
 * Coroutine body that reloads the conversations only when the view model currently exposes an
 * empty list, so running it after data has arrived does nothing. create rebuilds the job around
 * the same view model, and invoke runs it immediately and returns Unit whether or not a refresh
 * happened.
 */
package app.attachments;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EmptyListRefresh extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConversationViewModel $viewModel;

    public EmptyListRefresh(ConversationViewModel conversationViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = conversationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ConversationViewModel viewModel = this.$viewModel;
        // The current value is read once, so a list that becomes empty later is not watched by
        // this job.
        if (((List) viewModel.getConversations().getValue()).isEmpty()) {
            viewModel.refreshConversations();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EmptyListRefresh(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        EmptyListRefresh task = (EmptyListRefresh) this.create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }
}
