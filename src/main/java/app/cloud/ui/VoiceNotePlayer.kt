/*
 * Plays a voice note by resetting the shared MediaPlayer, fetching the audio through
 * CloudAudioFetch and starting playback. playingState holds the key that is playing, or null. Any
 * failure clears that state and shows a toast.
 */
package app.cloud.ui

import android.content.Context
import android.media.MediaPlayer
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Plays a cloud-fetched voice note into the host [MediaPlayer].
 */
internal class VoiceNotePlayer(private val player: MediaPlayer,
    private val mediaKey: String,
    private val playingState: MutableState<String?>,
    private val context: Context,
    private val repository: MessageCache,
    private val remoteKey: String) {
    suspend fun play() {
        runCatching {
            // Cleared first, so no row shows as playing while the player resets and the file
            // loads.
            playingState.value = null
            player.reset()
            val source = CloudAudioFetch(repository, context, mediaKey, remoteKey).fetch()
            player.setDataSource(source.absolutePath)
            player.setOnCompletionListener { playingState.value = null }
            // prepare blocks, so it runs on the IO dispatcher; start runs only after preparation
            // returns.
            withContext(Dispatchers.IO) { player.prepare() }
            player.start()
            playingState.value = mediaKey
        }.onFailure {
            playingState.value = null
            Toast.makeText(context, "Can't play this voice note", Toast.LENGTH_SHORT).show()
        }
    }
}
