package app.cloud.ui;

import app.defaults.VoiceRecorder;

/**
 * Stops and releases the recorder and clears isRecording. Mode changes only the order of these two
 * steps.
 */
public final class ResetAction implements mb.a_2 {
    public final VoiceRecorder onStop;
    public final p0.Z_2 isRecording;
    public final int mode;

    public ResetAction(VoiceRecorder voiceRecorder, p0.Z_2 mutableState, int mode) {
        this.mode = mode;
        this.onStop = voiceRecorder;
        this.isRecording = mutableState;
    }

    @Override
    public final Object invoke() {
        Za.F_2 unit = Za.F_2.a;
        switch (this.mode) {
            case 0:
                this.onStop.stopAndRelease();
                this.isRecording.setValue(Boolean.FALSE);
                break;
            // In this mode the flag turns false before the recorder is released.
            default:
                this.isRecording.setValue(Boolean.FALSE);
                this.onStop.stopAndRelease();
                break;
        }
        return unit;
    }
}
