/*
 * Media3 listener for voicemail playback. It mirrors isPlaying into Compose state. When playback
 * stops it turns speaker mode off unless restoreVolume is set. At the end of playback it rewinds
 * paused to the start. On error it releases the player and calls onRefresh.
 */
package app.voicemail.ui

import android.content.Context
import android.media.AudioManager
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import java.util.concurrent.atomic.AtomicBoolean

class VoicemailPlayerListener(
    private val restoreVolume: AtomicBoolean,
    private val playingState: MutableState<Boolean>,
    private val audioManager: AudioManager,
    private val player: ExoPlayer,
    private val url: String,
    private val context: Context,
    private val onRefresh: () -> Unit,
) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        playingState.value = isPlaying
        if (isPlaying) {
            // Starting playback clears restoreVolume, so the next pause or stop turns speaker mode
            // off.
            restoreVolume.set(false)
        } else if (!restoreVolume.get()) {
            setSpeakerMode(audioManager, false)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only STATE_ENDED is handled; idle, buffering and ready changes are ignored.
        if (playbackState != Player.STATE_ENDED) return
        // Seeking to 0, preparing and setting playWhenReady false leave the player paused at the
        // start, so the next play begins from the top.
        player.seekTo(0)
        player.prepare()
        player.playWhenReady = false
    }

    override fun onPlayerError(error: PlaybackException) {
        Log.e("VmAudioPlayer", "play error url=$url", error)
        // After release this player instance cannot be used again.
        player.release()
        Toast.makeText(context, "Refreshing this voicemail — tap play again", Toast.LENGTH_SHORT).show()
        onRefresh()
    }
}
