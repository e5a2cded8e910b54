/*
 * Shows visibleState for 2.5 seconds when a run finds sourceState false after an earlier run found
 * it true; pendingState carries that earlier true between runs and is cleared before showing.
 */
package app.call.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

internal class DelayedHideTask(
    private val sourceState: State<Boolean>,
    private val pendingState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>
) {
    suspend fun run() {
        if (sourceState.value) {
            pendingState.value = true
        } else if (pendingState.value) {
            pendingState.value = false
            visibleState.value = true
            delay(2500L)
            visibleState.value = false
        }
    }
}
