/*
 * Waits 400 ms and then sets visibleState to true; cancelling during the wait skips the update.
 */
package app.card

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun ShowAfterDelay(visibleState: MutableState<Boolean>) {
    delay(400)
    visibleState.value = true
}
