package app.cloud.ui;

import android.content.Context;
import android.widget.Toast;

import app.defaults.VoiceRecorder;

/**
 * Click action for the mic button. Without RECORD_AUDIO it only asks for the permission. With it,
 * it starts the recorder and sets micState to true. Mode only picks the permission-check helper
 * and the failure toast text.
 */
public final class PermissionAction implements mb.a_2 {
    public final Context context;
    public final g.h_2 permissionLauncher;
    public final VoiceRecorder recorder;
    public final p0.Z_2 micState;
    public final int mode;

    public PermissionAction(Context context, g.h_2 permissionLauncher, VoiceRecorder voiceRecorder, p0.Z_2 mutableState, int mode) {
        this.mode = mode;
        this.context = context;
        this.permissionLauncher = permissionLauncher;
        this.recorder = voiceRecorder;
        this.micState = mutableState;
    }

    @Override
    public final Object invoke() {
        Za.F_2 unit = Za.F_2.a;
        Context context = this.context;
        switch (this.mode) {
            case 0:
                // A result of 0 means granted. Any other result sends the request and returns
                // without recording, so the user has to tap again after granting.
                if (context.checkSelfPermission("android.permission.RECORD_AUDIO") != 0) {
                    this.permissionLauncher.a("android.permission.RECORD_AUDIO", null);
                    break;
                } else {
                    p0.Z_2 mutableState = this.micState;
                    // micState turns true only when start() succeeds. A failed start leaves it
                    // unchanged and shows a toast instead.
                    if (this.recorder.start()) {
                        mutableState.setValue(Boolean.TRUE);
                        break;
                    } else {
                        Toast.makeText(context, "Couldn't start recording", 0).show();
                        break;
                    }
                }
            default:
                if (R1.b_2.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != 0) {
                    this.permissionLauncher.a("android.permission.RECORD_AUDIO", null);
                    break;
                } else {
                    p0.Z_2 mutableState2 = this.micState;
                    if (this.recorder.start()) {
                        mutableState2.setValue(Boolean.TRUE);
                        break;
                    } else {
                        Toast.makeText(context, "Can't access microphone", 0).show();
                        break;
                    }
                }
        }
        return unit;
    }
}
