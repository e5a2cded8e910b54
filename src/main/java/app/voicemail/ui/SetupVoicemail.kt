package app.voicemail.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.callerid.Services
import app.dornerex.phone.data.backend.VoicemailSetupRequest
import app.dornerex.phone.feature.voicemail.CardEntryActivity

/**
 * Start setup: ask the backend for a client secret for the plan and quota
 * the user picked, then open the card-entry screen with it. If no secret
 * comes back, show an error instead.
 */
suspend fun setupVoicemail(
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    accountId: String,
    plan: State<String>,
    pin: State<String>,
    proQuota: State<Int>,
    standardQuota: State<Int>,
    launcher: ActivityResultLauncher<Intent>,
    context: Context,
) {
    loading.value = true
    error.value = null
    // Any exception from the backend call becomes a null response, so it ends in the error message
    // below instead of propagating.
    val response = runCatching {
        Services.getLookupService().startVoicemailSetup(
            VoicemailSetupRequest(
                carrier = accountId,
                plan = plan.value,
                displayedPriceCents = if (plan.value == "pro") proQuota.value else standardQuota.value,
                email = pin.value.trim(),
            )
        )
    }.getOrNull()
    val secret = response?.setupIntentClientSecret
    // A blank secret is treated the same as a missing one.
    if (!secret.isNullOrBlank()) {
        launcher.launch(
            Intent(context, CardEntryActivity::class.java)
                .putExtra("client_secret", secret))
        // Loading is left true on success; it is not cleared here while card entry is open.
        return
    }
    loading.value = false
    error.value = "Couldn't start setup. Please try again."
}
