package app.cloud.ui;

import app.defaults.VoiceRecorder;

/**
 * Calls stopAndRelease only while recordingState is true. When it is false the recorder is not
 * touched. Both kinds act the same.
 */
public final class RecorderStopAction implements p0.z_2 {
    public final int $kind;
    public final VoiceRecorder recorder;
    public final p0.Z_2 recordingState;

    public RecorderStopAction(VoiceRecorder voiceRecorder, p0.Z_2 recordingState, int kind) {
        this.$kind = kind;
        this.recorder = voiceRecorder;
        this.recordingState = recordingState;
    }

    @Override
    public final void b() {
        switch (this.$kind) {
            case 0:
                if (((Boolean) this.recordingState.getValue()).booleanValue()) {
                    this.recorder.stopAndRelease();
                }
                return;
            default:
                if (((Boolean) this.recordingState.getValue()).booleanValue()) {
                    this.recorder.stopAndRelease();
                }
                return;
        }
    }
}
