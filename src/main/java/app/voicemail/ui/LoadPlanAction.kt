/*
 * Fetches the voicemail status once and writes the result into caller-owned Compose states: the
 * response on success, a fixed message on any failure.
 */
package app.voicemail.ui

import androidx.compose.runtime.MutableState
import app.callerid.Services
import app.dornerex.phone.data.backend.VoicemailStatusResponse

/**
 * Read the vm plan on demand.
 */
class LoadPlanAction(
    private val isLoading: MutableState<Boolean>,
    private val planState: MutableState<VoicemailStatusResponse?>,
    private val planError: MutableState<String?>,
) {
    suspend fun run() {
        val show = runCatching {
            Services.getLookupService().getVoicemailStatus()
        }.getOrNull()
        // The loading flag clears before either result is written, whether or not the call failed.
        isLoading.value = false
        if (show != null) planState.value = show
        else planError.value = "Couldn't load your plan. Close and try again."
    }
}
