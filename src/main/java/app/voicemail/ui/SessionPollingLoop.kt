/*
 * Polls a player every 250 ms while isPolling stays true, publishing its current timestamp and
 * remaining time into Compose state. pollPlaybackPosition exposes this private loop.
 */
package app.voicemail.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import player.Player
import player.PlayerSource

private suspend fun CoroutineScope.SessionPollingLoop(
    sessionStore: PlayerSource,
    isPolling: MutableState<Boolean>,
    latestTimestamp: MutableState<Long?>,
    remainingTime: MutableState<Long?>,
) {
    // isPolling is checked only before each pass, so clearing it stops the loop after at most the
    // current delay.
    while (isPolling.value) {
        // The cast throws ClassCastException if sessionStore is not a Player.
        with(sessionStore as Player) {
            latestTimestamp.value = currentTimestamp()
            val newRemainingTime = remainingMillis()
            // Non-positive readings are dropped, so remainingTime keeps its last positive value: a
            // reading of 0 after 1200 leaves 1200.
            if (newRemainingTime > 0) remainingTime.value = newRemainingTime
        }
        delay(250)
    }
}

/** [SessionPollingLoop] for the voicemail player: its position while [isPolling] holds. */
suspend fun CoroutineScope.pollPlaybackPosition(
    sessionStore: PlayerSource,
    isPolling: MutableState<Boolean>,
    latestTimestamp: MutableState<Long?>,
    remainingTime: MutableState<Long?>,
) = SessionPollingLoop(sessionStore, isPolling, latestTimestamp, remainingTime)
