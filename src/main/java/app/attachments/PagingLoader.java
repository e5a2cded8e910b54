/*
 * Coroutine body that starts loading an older page of messages. Five conditions must all hold:
 * canLoadMore is true, the displayed list is non-empty, the view model is not yet initialized,
 * hasMoreState is true, and the thread id is non-negative. When they hold, the body sets
 * initialized and launches a LoadMessagesJob in the view model's scope, for messages older than
 * the last one loaded.
 */
package app.attachments;

import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

import app.sms.Message;

import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PagingLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List $messages;
    public final ConversationViewModel2 $viewModel;
    public final State $canLoadMore$delegate;

    public PagingLoader(List list, ConversationViewModel2 conversationViewModel2, State canLoadMore, Continuation continuation) {
        super(2, continuation);
        this.$messages = list;
        this.$viewModel = conversationViewModel2;
        this.$canLoadMore$delegate = canLoadMore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        State canLoadMore = this.$canLoadMore$delegate;
        if ((Boolean) canLoadMore.getValue() && !((Collection) this.$messages).isEmpty()) {
            ConversationViewModel2 viewModel = this.$viewModel;
            // initialized is set before the launch, so a second run of this body cannot start
            // another load while the first is pending.
            if (!viewModel.initialized && (Boolean) viewModel.hasMoreState.getValue() && viewModel.threadId >= 0L) {
                viewModel.initialized = true;
                // The last element of viewModel.messages is treated as the oldest message.
                Message oldest = (Message) CollectionsKt.lastOrNull(viewModel.messages);
                // With no messages loaded, before is Long.MAX_VALUE, so no date bound applies. A
                // last message dated 1000 gives before = 1000.
                long before = oldest != null ? oldest.getDate() : Long.MAX_VALUE;
                // The launched job runs on its own, and this body returns Unit without waiting for
                // it.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, cont) -> new LoadMessagesJob(viewModel, before).load((Continuation) cont));
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PagingLoader(this.$messages, this.$viewModel, this.$canLoadMore$delegate, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PagingLoader task = (PagingLoader) this.create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }
}
