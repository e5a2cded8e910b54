package app.voicemail.ui

import androidx.compose.runtime.MutableState

private suspend fun beginSetup(
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    status: MutableState<String>,
    pending: MutableState<Boolean>,
) {
    // Shows loading and clears any earlier error before confirming setup.
    loading.value = true
    error.value = null
    confirmVoicemailSetup(loading, status, pending, error)
}
