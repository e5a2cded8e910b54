/*
 * Callback for a microphone permission result: when the Boolean is true it tries to start the
 * recorder and sets permissionState to true on success, otherwise it shows a short toast. The
 * constructor used sets the kind, which only changes the failure text and whether a denial is
 * reported.
 */
package app.cloud.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import app.defaults.VoiceRecorder;

import kotlin.jvm.functions.Function1;

public final class MicrophonePermissionHandler implements Function1 {
    public final int $kind;
    public final Context context;
    public final MutableState permissionState;
    public final VoiceRecorder recorder;

    /**
     * Context-first argument order gives kind 1; the recorder-first constructor at the end gives
     * kind 0.
     */
    public MicrophonePermissionHandler(Context context, VoiceRecorder voiceRecorder, MutableState permissionState) {
        this.$kind = 1;
        this.context = context;
        this.recorder = voiceRecorder;
        this.permissionState = permissionState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$kind) {
            case 0:
                boolean recordGranted = ((Boolean) obj).booleanValue();
                Context recordContext = this.context;
                MutableState recordState = this.permissionState;
                VoiceRecorder voiceRecorder = this.recorder;
                // Kind 0 does nothing on denial, and a failed start leaves the state as it was.
                if (recordGranted) {
                    if (voiceRecorder.start()) {
                        recordState.setValue(Boolean.TRUE);
                    } else {
                        Toast.makeText(recordContext, "Couldn't start recording", Toast.LENGTH_SHORT).show();
                    }
                }
                return Unit.INSTANCE;
            default:
                boolean granted = ((Boolean) obj).booleanValue();
                Context context = this.context;
                if (granted) {
                    MutableState state = this.permissionState;
                    // The state is set only after start reports success, so a failed start leaves
                    // it unchanged and shows the microphone toast instead.
                    if (this.recorder.start()) {
                        state.setValue(Boolean.TRUE);
                    } else {
                        Toast.makeText(context, "Can't access microphone", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Microphone permission needed", Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
        }
    }

    public MicrophonePermissionHandler(VoiceRecorder voiceRecorder, Context context, MutableState permissionState) {
        this.$kind = 0;
        this.recorder = voiceRecorder;
        this.context = context;
        this.permissionState = permissionState;
    }
}
