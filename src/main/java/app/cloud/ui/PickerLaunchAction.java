package app.cloud.ui;

/**
 * Passes launcher a fixed argument: any image type for kind 0, any type for kind 1, and the
 * READ_CALL_LOG permission for every other kind.
 */
public final class PickerLaunchAction implements mb.a_2 {
    public final int $kind;
    public final g.h_2 launcher;

    public PickerLaunchAction(g.h_2 launcher, int kind) {
        this.$kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                this.launcher.a("image/*", null);
                return Za.F_2.a;
            case 1:
                this.launcher.a("*/*", null);
                return Za.F_2.a;
            default:
                this.launcher.a("android.permission.READ_CALL_LOG", null);
                return Za.F_2.a;
        }
    }
}
