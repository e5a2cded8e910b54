package app.attachments;

import app.sms.Message2;

import java.util.Collection;
import java.util.List;

/**
 * Starts loading older messages only while canLoadMore is true and the shown list is not empty.
 */
public final class PagingLoader extends fb.i_2 implements mb.d_2 {
    public final List $messages;
    public final ConversationViewModel2 $viewModel;
    public final p0.X0_2 $canLoadMore$delegate;

    public PagingLoader(List list, ConversationViewModel2 conversationViewModel2, p0.X0_2 canLoadMore, db.c continuation) {
        this.$messages = list;
        this.$viewModel = conversationViewModel2;
        this.$canLoadMore$delegate = canLoadMore;
        super(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        eb.a_2 suspended = eb.a_2.COROUTINE_SUSPENDED;
        c7.u0_2.K(result);
        p0.X0_2 canLoadMore = this.$canLoadMore$delegate;
        if ((Boolean) canLoadMore.getValue() && !((Collection) this.$messages).isEmpty()) {
            ConversationViewModel2 viewModel = this.$viewModel;
            // initialized is set before the job is launched, so a later run of this effect cannot
            // start a second load. A negative threadId never loads.
            if (!viewModel.initialized && (Boolean) viewModel.hasMoreState.getValue() && viewModel.threadId >= 0L) {
                viewModel.initialized = true;
                Message2 oldest = (Message2) ab.m.u0(viewModel.messages);
                // With no oldest message, before is Long.MAX_VALUE, which every message date is
                // below.
                long before = oldest != null ? oldest.date : Long.MAX_VALUE;
                yb.z_2.w(androidx.lifecycle.j0_2.i(viewModel), null, new LoadMessagesJob(viewModel, before, null), 3);
            }
        }
        return Za.F_2.a;
    }

    @Override
    public final db.c create(Object value, db.c continuation) {
        return new PagingLoader(this.$messages, this.$viewModel, this.$canLoadMore$delegate, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PagingLoader task = (PagingLoader) this.create(scope, (db.c) continuation);
        Za.F_2 unit = Za.F_2.a;
        task.invokeSuspend(unit);
        return unit;
    }
}
