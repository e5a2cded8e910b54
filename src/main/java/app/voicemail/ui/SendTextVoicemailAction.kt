/*
 * Asks the backend for text delivery of voicemail. Only when the reply is ok does it publish a
 * copy of status with that mode into result.
 */
package app.voicemail.ui

import androidx.compose.runtime.MutableState
import app.callerid.Services
import app.dornerex.phone.data.backend.VoicemailDeliveryRequest
import app.dornerex.phone.data.backend.VoicemailStatusResponse

suspend fun SendTextVoicemailAction(
    status: VoicemailStatusResponse,
    loading: MutableState<Boolean>,
    result: MutableState<VoicemailStatusResponse?>
) {
    loading.value = true
    val resp = try {
        Services.getLookupService().sendVoicemailDelivery(VoicemailDeliveryRequest(deliveryMode = "text"))
    } catch (e: Throwable) {
        null
    }
    if (resp?.ok == true) result.value = status.copy(deliveryMode = "text")
    loading.value = false
}
