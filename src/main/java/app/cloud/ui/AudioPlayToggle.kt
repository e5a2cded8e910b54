/*
 * Plays or pauses audio from a URL on one shared MediaPlayer, with currentUrl holding the URL that
 * is playing. Tapping the URL that is playing pauses it. Tapping any other URL resets the player
 * and starts the new source inside a coroutine.
 */
package app.cloud.ui

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Play/pause toggle for the audio bubble (shared MediaPlayer state).
internal class AudioPlayToggle(
    private val scope: CoroutineScope,
    private val currentUrl: MutableState<String?>,
    private val player: MediaPlayer,
    private val context: Context,
    private val viewModel: MessageCache,
) : (String) -> Unit {
    override fun invoke(url: String) {
        val audioUrl = url.normalizeSanitizedName()
        // When the normalized URL is empty, the tap is ignored and the current playback is left
        // alone.
        if (audioUrl.isEmpty()) return
        // Matching the normalized URL pauses it and sets currentUrl to null, so no bubble shows as
        // playing.
        if (currentUrl.value == audioUrl) {
            runCatching { player.pause() }
            currentUrl.value = null
        } else {
            scope.launch {
                runCatching {
                    player.reset()
                    player.setDataSource(context, Uri.parse(audioUrl))
                    player.prepare()
                    player.start()
                    // currentUrl is set only after start() returns. An exception in reset,
                    // setDataSource, prepare or start clears it in onFailure instead.
                    currentUrl.value = audioUrl
                    // When the track ends, currentUrl is cleared, just as a manual pause would do.
                    player.setOnCompletionListener { currentUrl.value = null }
                }.onFailure { currentUrl.value = null }
            }
        }
    }
}
