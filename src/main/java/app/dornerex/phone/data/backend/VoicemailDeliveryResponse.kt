package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

/**
 * ok is false when the server did not switch the delivery mode.
 */
@Serializable
data class VoicemailDeliveryResponse(val ok: Boolean = false)
