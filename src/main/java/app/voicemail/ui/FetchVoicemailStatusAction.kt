/*
 * Pulls the voicemail status from the lookup service and copies its fields into the supplied
 * Compose states. If the call fails or returns null, no state changes.
 */
package app.voicemail.ui

import androidx.compose.runtime.MutableState
import app.callerid.Services

class FetchVoicemailStatusAction(
    private val isActive: MutableState<Boolean?>,
    private val newCount: MutableState<Int>,
    private val urgentCount: MutableState<Int>,
    private val totalCount: MutableState<Int>,
    private val statusMessage: MutableState<String>,
) {
    suspend fun fetch() {
        // runCatching turns any exception into null, so a failed lookup skips every assignment
        // below.
        runCatching { Services.getLookupService().getVoicemailStatus() }
                .getOrNull()
                ?.let { status ->
                    isActive.value = status.proAvailable
                    // Only positive values are copied, so a zero or negative field keeps the
                    // state's current value; e.g. priceMonthlyCents 0 leaves newCount as it was.
                    if (status.priceMonthlyCents > 0) newCount.value = status.priceMonthlyCents
                    if (status.proPriceMonthlyCents > 0) urgentCount.value = status.proPriceMonthlyCents
                    if (status.trialDays > 0) totalCount.value = status.trialDays
                    // A non-blank message is never overwritten; the email only fills an empty one.
                    if (statusMessage.value.isBlank() && !status.email.isNullOrBlank()) {
                        statusMessage.value = status.email
                    }
                }
    }
}
