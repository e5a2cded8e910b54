package app.attachments;

import java.util.List;

/**
 * Effect body that reloads conversations only when the current list is empty. If the list is
 * already loaded, a repeated launch does nothing.
 */
public final class EmptyListRefresh extends fb.i_2 implements mb.d_2 {
    public final ConversationViewModel $viewModel;

    public EmptyListRefresh(ConversationViewModel conversationViewModel, db.c continuation) {
        this.$viewModel = conversationViewModel;
        super(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        eb.a_2 suspended = eb.a_2.COROUTINE_SUSPENDED;
        c7.u0_2.K(result);
        ConversationViewModel viewModel = this.$viewModel;
        if (((List) viewModel.conversations.getValue()).isEmpty()) {
            viewModel.refreshConversations();
        }
        return Za.F_2.a;
    }

    @Override
    public final db.c create(Object value, db.c continuation) {
        return new EmptyListRefresh(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        EmptyListRefresh task = (EmptyListRefresh) this.create(scope, (db.c) continuation);
        Za.F_2 unit = Za.F_2.a;
        task.invokeSuspend(unit);
        return unit;
    }
}
