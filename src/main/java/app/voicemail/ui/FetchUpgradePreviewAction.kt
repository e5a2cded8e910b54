/*
 * Fetches the upgrade preview into the given state, or stores a readable message in error if the
 * call throws.
 */
package app.voicemail.ui

import androidx.compose.runtime.MutableState
import app.callerid.Services
import app.dornerex.phone.data.backend.UpgradePreviewResponse

suspend fun FetchUpgradePreviewAction(
    upgradePreview: MutableState<UpgradePreviewResponse?>,
    error: MutableState<String?>,
    loading: MutableState<Boolean>
) {
    try {
        upgradePreview.value = Services.getLookupService().getUpgradePreview()
    } catch (e: Exception) {
        error.value = ErrorMessages.messageOf(e)
    }
    // Reached after success or a caught exception, so loading clears either way.
    loading.value = false
}
