/*
 * When a MediaPlayer reports that playback has finished, the state holder passed to the
 * constructor is set back to null.
 */
package app.cloud.ui;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final p0.Z_2 state;

    public CompletionListener(p0.Z_2 mutableState) {
        this.state = mutableState;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        vb.j_2 regex = CloudMessageScreensKt.regex;
        this.state.setValue(null);
    }
}
