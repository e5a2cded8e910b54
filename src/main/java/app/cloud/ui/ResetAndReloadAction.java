/*
 * Action that clears resultState to null and then starts LoadListContinuation on the view model's
 * viewModelScope; kind does not change the steps.
 */
package app.cloud.ui;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ResetAndReloadAction implements Function0 {
    public final int $kind;
    public final MutableState resultState;
    public final MainViewModel viewModel;

    public ResetAndReloadAction(MainViewModel viewModel, MutableState resultState, int kind) {
        this.$kind = kind;
        this.viewModel = viewModel;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                // Clearing comes first so the old result is gone before the reload starts; the
                // launched job runs apart from this call, which returns at once.
                this.resultState.setValue(null);
                MainViewModel viewModel = this.viewModel;
                // Running in viewModelScope, the load is cancelled when the view model is cleared,
                // not when the calling screen goes away.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadListContinuation(viewModel));
                return Unit.INSTANCE;
            default:
                this.resultState.setValue(null);
                MainViewModel model = this.viewModel;
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadListContinuation(model));
                return Unit.INSTANCE;
        }
    }
}
