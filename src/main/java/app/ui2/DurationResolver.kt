package app.ui2

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.core.net.toUri

import J2.z_2

import Q2.q_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Resolves a track's duration: the in-memory cache first, then [workingValue] on the IO
 * dispatcher while still unknown, then polls the player up to 60 times, 100 ms apart, and
 * caches the first positive duration it reports.
 */
suspend fun DurationResolver(
    mediaKey: String,
    mediaSource: q_2,
    durationState: MutableState<Long>,
    context: Context
) {
    // A cached duration is shown at once, before the player is queried.
    durationCache[mediaKey]?.let { durationState.value = it }
    if (mediaSource.l() == null) {
        mediaSource.v(z_2.a(mediaKey.toUri()))
        mediaSource.U()
    }
    // The IO lookup runs only when neither the cache nor earlier state gave a positive value.
    if (durationState.value <= 0L) {
        withContext(Dispatchers.IO) { workingValue(context, mediaKey, durationState) }
    }
    // The polling waits about 6 seconds at most, 60 × 100 ms.
    repeat(60) {
        val d = mediaSource.O()
        if (d > 0L) {
            // A positive value already in state is kept, but the cache stores the player's figure.
            if (durationState.value <= 0L) durationState.value = d
            durationCache[mediaKey] = mediaSource.O()
            return
        }
        delay(100)
    }
}
