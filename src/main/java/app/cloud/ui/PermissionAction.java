/*
 * Starts voice recording on demand and asks for RECORD_AUDIO first when that permission is
 * missing. Without the permission, the launcher is started with it and this call does nothing
 * more. With it, the recorder is started; if that succeeds the microphone state becomes true,
 * otherwise a short toast reports the failure. Mode 0 checks the permission through the Context
 * and uses one toast text, while every other mode checks through ContextCompat and uses a
 * different text.
 */
package app.cloud.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.defaults.VoiceRecorder;

public final class PermissionAction implements Function0 {
    public final Context context;
    public final ActivityResultLauncher permissionLauncher;
    public final VoiceRecorder recorder;
    public final MutableState micState;
    public final int mode;

    public PermissionAction(Context context, ActivityResultLauncher permissionLauncher, VoiceRecorder voiceRecorder, MutableState mutableState, int mode) {
        this.mode = mode;
        this.context = context;
        this.permissionLauncher = permissionLauncher;
        this.recorder = voiceRecorder;
        this.micState = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        switch (this.mode) {
            case 0:
                if (context.checkSelfPermission("android.permission.RECORD_AUDIO") != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    // This call returns after the request without starting the recorder, even if
                    // the user then grants the permission.
                    this.permissionLauncher.launch("android.permission.RECORD_AUDIO", null);
                    break;
                } else {
                    // micState becomes true only when start reports success, so a false return
                    // leaves it unchanged.
                    if (this.recorder.start()) {
                        this.micState.setValue(Boolean.TRUE);
                        break;
                    } else {
                        Toast.makeText(context, "Couldn't start recording", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            default:
                if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    this.permissionLauncher.launch("android.permission.RECORD_AUDIO", null);
                    break;
                } else {
                    if (this.recorder.start()) {
                        this.micState.setValue(Boolean.TRUE);
                        break;
                    } else {
                        Toast.makeText(context, "Can't access microphone", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
        }
        return unit;
    }
}
