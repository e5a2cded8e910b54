/*
 * Feeds ExoPlayer events back to a voice note bubble. It mirrors the playing flag into the Compose
 * state the bubble reads, rewinds a finished note to the start, and reports playback errors to
 * logcat, the app log and a short toast. It holds the same player it listens to so that the end
 * callback can seek it.
 */
package app.ui2

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.stripe.diag.AppLog

internal class VoiceNotePlayerListener(
    private val isPlayingState: MutableState<Boolean>,
    private val player: ExoPlayer,
    private val uri: String,
    private val context: Context,
) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // This write makes the bubble recompose and restarts its progress effect, which is keyed
        // on this value.
        isPlayingState.value = isPlaying
        if (isPlaying) AppLog.log("voice", "playback started")
    }

    override fun onPlaybackStateChanged(state: Int) {
        // Rewind to the start and stay paused once the note has finished.
        if (state == Player.STATE_ENDED) {
            player.seekTo(0)
            // Clearing playWhenReady after the seek keeps the rewound note from starting again, so
            // the button goes back to play.
            player.playWhenReady = false
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Log.e("VoiceNoteBubble", "exo error uri=$uri", error)
        AppLog.log("voice", "playback ERROR ${PlaybackException.getErrorCodeName(error.errorCode)}")
        Toast.makeText(
            context,
            "Can't play this voice note",
            Toast.LENGTH_SHORT
        ).show()
    }
}
