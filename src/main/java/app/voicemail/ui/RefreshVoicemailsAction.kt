/*
 * Clears the error, marks the screen as refreshing, then hands the same states to
 * confirmVoicemailSetup.
 */
package app.voicemail.ui

import androidx.compose.runtime.MutableState

class RefreshVoicemailsAction(
    private val refreshing: MutableState<Boolean>,
    private val lastError: MutableState<String?>,
    private val items: MutableState<Boolean>,
    private val status: MutableState<Boolean>,
) {
    suspend fun run() {
        // These are set before the call so the UI shows refreshing and no stale error while it
        // runs.
        refreshing.value = true
        lastError.value = null
        confirmVoicemailSetup(refreshing, items, status, lastError)
    }
}
