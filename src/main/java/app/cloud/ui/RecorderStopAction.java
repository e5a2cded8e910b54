/*
 * Disposal hook that stops and releases the shared VoiceRecorder when recordingState is true at
 * disposal time; kind does not change this.
 */
package app.cloud.ui;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import app.defaults.VoiceRecorder;

public final class RecorderStopAction implements DisposableEffectResult {
    public final int $kind;
    public final VoiceRecorder recorder;
    public final MutableState recordingState;

    public RecorderStopAction(VoiceRecorder voiceRecorder, MutableState recordingState, int kind) {
        this.$kind = kind;
        this.recorder = voiceRecorder;
        this.recordingState = recordingState;
    }

    @Override
    public final void dispose() {
        switch (this.$kind) {
            case 0:
                // A false flag leaves the recorder alone, and the flag itself is not reset here,
                // so it still reads true after release.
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
