/*
 * Action that launches the held ActivityResultLauncher with an input chosen by kind, passing no
 * launch options.
 */
package app.cloud.ui;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PickerLaunchAction implements Function0 {
    public final int $kind;
    public final ActivityResultLauncher launcher;

    public PickerLaunchAction(ActivityResultLauncher launcher, int kind) {
        this.$kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        // Kind 0 asks for image MIME types, 1 for any MIME type, and every other kind sends the
        // call-log permission name, so the launcher's contract has to take that String as its
        // input.
        switch (this.$kind) {
            case 0:
                this.launcher.launch("image/*", null);
                return Unit.INSTANCE;
            case 1:
                this.launcher.launch("*/*", null);
                return Unit.INSTANCE;
            default:
                this.launcher.launch("android.permission.READ_CALL_LOG", null);
                return Unit.INSTANCE;
        }
    }
}
