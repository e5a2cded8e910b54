package app.ui2

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.core.net.toUri

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Resolves a track's duration: the in-memory cache first, then [DurationLoader] on the IO
 * dispatcher while still unknown, then polls the player up to 60 times, 100 ms apart, and
 * caches the first positive duration it reports.
 */
suspend fun DurationResolver(
    mediaKey: String,
    mediaSource: ExoPlayer,
    durationState: MutableState<Long>,
    context: Context
) {
    // A cached duration is shown at once, before the player is queried.
    players[mediaKey]?.let { durationState.value = it }
    if (mediaSource.currentMediaItem == null) {
        mediaSource.setMediaItem(MediaItem.fromUri(mediaKey.toUri()))
        mediaSource.prepare()
    }
    // The IO lookup runs only when neither the cache nor earlier state gave a positive value.
    if (durationState.value <= 0L) {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, DurationLoader(context, mediaKey, durationState, null) as suspend CoroutineScope.() -> Any?)
    }
    // The polling waits about 6 seconds at most, 60 × 100 ms.
    repeat(60) {
        val d = mediaSource.duration
        if (d > 0L) {
            // A positive value already in state is kept, but the cache stores the player's figure.
            if (durationState.value <= 0L) durationState.value = d
            players[mediaKey] = mediaSource.duration
            return
        }
        delay(100)
    }
}
