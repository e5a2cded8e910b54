package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

/**
 * How voicemails reach the user: "app" (in the app only) or "text".
 */
@Serializable
data class VoicemailDeliveryRequest(val deliveryMode: String)
