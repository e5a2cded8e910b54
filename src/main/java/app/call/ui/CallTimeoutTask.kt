/*
 * Waits 400 ms, then calls onTimeout, but only if run starts with no call held or with the call
 * disconnected; the state is not checked again after the wait.
 */
package app.call.ui

import android.telecom.Call
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class CallTimeoutTask(
    private val onTimeout: () -> Unit,
    private val callState: MutableState<Call?>,
    private val stateCode: MutableState<Int>
) {
    suspend fun run() {
        if (callState.value == null || stateCode.value == Call.STATE_DISCONNECTED) {
            delay(400L)
            onTimeout()
        }
    }
}
