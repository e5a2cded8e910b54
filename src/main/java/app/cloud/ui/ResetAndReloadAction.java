package app.cloud.ui;

/**
 * Clears resultState before a new LoadListContinuation is handed off for viewModel, so the old
 * result is gone before reloading starts. Both kinds run the same steps.
 */
public final class ResetAndReloadAction implements mb.a_2 {
    public final int $kind;
    public final p0.Z_2 resultState;
    public final MainViewModel viewModel;

    public ResetAndReloadAction(MainViewModel viewModel, p0.Z_2 resultState, int kind) {
        this.$kind = kind;
        this.viewModel = viewModel;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                this.resultState.setValue(null);
                MainViewModel viewModel = this.viewModel;
                yb.z_2.w(androidx.lifecycle.j0_2.i(viewModel), null, new LoadListContinuation(viewModel, null), 3);
                return Za.F_2.a;
            default:
                this.resultState.setValue(null);
                MainViewModel model = this.viewModel;
                yb.z_2.w(androidx.lifecycle.j0_2.i(model), null, new LoadListContinuation(model, null), 3);
                return Za.F_2.a;
        }
    }
}
