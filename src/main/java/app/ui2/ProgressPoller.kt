/*
 * Copies the player's position into state every 60 ms and derives a 0–1 progress value; the loop
 * ends once playingState reads false at the top of an iteration.
 */
package app.ui2

import androidx.compose.runtime.MutableState

import androidx.media3.exoplayer.ExoPlayer

import kotlinx.coroutines.delay

/** While playing, polls the player every 60 ms into the shared position + progress states. */
suspend fun ProgressPoller(
    mediaSource: ExoPlayer,
    playingState: MutableState<Boolean>,
    positionState: MutableState<Long>,
    progressState: MutableState<Float>,
) {
    while (playingState.value) {
        val duration = mediaSource.duration
        val position = mediaSource.currentPosition
        positionState.value = position
        // Duration is unknown before the media is prepared, so progress keeps its last value and
        // no division by zero happens.
        if (duration > 0L)
            progressState.value =
                (positionState.value.toFloat() / duration).coerceIn(0f, 1f)
        delay(60)
    }
}
