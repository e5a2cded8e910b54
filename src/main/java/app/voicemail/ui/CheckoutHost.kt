package app.voicemail.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * What the setup's e-mail checkout opens card entry for: the plan and prices picked, and the
 * launcher whose result runs the confirm step ([BeginSetup]).
 */
class CheckoutHost(
    val plan: State<String>,
    val proQuota: State<Int>,
    val standardQuota: State<Int>,
    val launcher: ActivityResultLauncher<Intent>,
)

/**
 * The checkout once [SubmitEmailAction] has checked the address: [setupVoicemail] for the host's
 * plan, which opens card entry with the server's secret. While card entry is open the checkout is
 * [checkoutStarted] and [paying], so the button waits and, once card entry is back, only confirms.
 */
suspend fun submitCheckout(
    host: CheckoutHost?,
    context: Context,
    checkoutStarted: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    carrier: String,
    loading: MutableState<Boolean>,
    email: MutableState<String>,
    paying: MutableState<Boolean>,
    error: MutableState<String?>,
) {
    host ?: return
    errorMessage.value = null
    setupVoicemail(loading, error, carrier, host.plan, email, host.proQuota, host.standardQuota, host.launcher, context)
    // setupVoicemail leaves loading on only when card entry opened.
    if (loading.value) {
        checkoutStarted.value = true
        paying.value = true
    }
}
