/*
 * Runs the setup confirmation step: run hands the held state holders to beginSetup, which calls
 * confirmVoicemailSetup.
 */
package app.voicemail.ui

import androidx.compose.runtime.MutableState

/** The confirm step that card entry's result starts: [beginSetup]. */
class BeginSetup(
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val pending: MutableState<Boolean>,
    private val done: MutableState<Boolean>,
) {
    suspend fun run() = beginSetup(loading, error, pending, done)
}

private suspend fun beginSetup(
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    status: MutableState<Boolean>,
    pending: MutableState<Boolean>,
) {
    // Raising loading and clearing any earlier error first means an old message isn't shown while
    // the confirm call runs.
    loading.value = true
    error.value = null
    confirmVoicemailSetup(loading, status, pending, error)
}
