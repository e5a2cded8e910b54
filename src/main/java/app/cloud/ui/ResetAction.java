/*
 * Stops and releases the voice recorder and sets the recording state to false. Mode 0 releases the
 * recorder before updating the state, and every other mode updates the state first.
 */
package app.cloud.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.defaults.VoiceRecorder;

public final class ResetAction implements Function0 {
    public final VoiceRecorder onStop;
    public final MutableState isRecording;
    public final int mode;

    public ResetAction(VoiceRecorder voiceRecorder, MutableState mutableState, int mode) {
        this.mode = mode;
        this.onStop = voiceRecorder;
        this.isRecording = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                this.onStop.stopAndRelease();
                this.isRecording.setValue(Boolean.FALSE);
                break;
            default:
                // The state flips first here, so readers can see false before stopAndRelease has
                // run.
                this.isRecording.setValue(Boolean.FALSE);
                this.onStop.stopAndRelease();
                break;
        }
        return unit;
    }
}
