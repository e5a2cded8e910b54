/*
 * Requests a plan upgrade. On an ok response it shows a toast and calls onSuccess; otherwise it
 * sets error. Loading is raised before the call and lowered on each handled outcome.
 */
package app.voicemail.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.callerid.Services
import app.dornerex.phone.data.backend.UpgradeRequest

suspend fun PerformUpgradeAction(
    context: Context,
    onSuccess: () -> Unit,
    loading: MutableState<Boolean>,
    error: MutableState<String?>
) {
    loading.value = true
    // Clears any earlier error so a stale message does not show during a retry.
    error.value = null
    try {
        val resp = Services.getLookupService().upgradePlan(UpgradeRequest())
        loading.value = false
        if (resp.ok) {
            Toast.makeText(context, "You're on Pro now", Toast.LENGTH_SHORT).show()
            onSuccess()
        } else {
            error.value = "Couldn't upgrade — please try again or contact support."
        }
    } catch (e: Exception) {
        loading.value = false
        error.value = ErrorMessages.messageOf(e)
    }
}
