package app.voicemail.ui

import android.util.Log
import app.dornerex.phone.data.backend.VoicemailDeliveryRequest

/** The delivery prompt's "app" answer: [switchDelivery]. */
class EnableAppDelivery(private val viewModel: VoicemailViewModel) {
    suspend fun run() = switchDelivery(viewModel)
}

/** Tell the backend: deliver in-app only, stop texting (best-effort). */
private suspend fun switchDelivery(viewModel: VoicemailViewModel) {
    // Failures are only logged, so callers never see an exception from this call.
    runCatching {
        viewModel.lookupService.sendVoicemailDelivery(VoicemailDeliveryRequest(deliveryMode = "app"))
    }.onFailure { Log.e("VoicemailVM", "delivery switch failed", it) }
}
