/*
 * Serializable body with a conversation counterpart, message text, optional media path and type,
 * and optional participants; three properties use different JSON key names.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReplyRequest(
    @SerialName("counterparty") val conversationWith: String,
    val body: String,
    val mediaPath: String? = null,
    @SerialName("mediaType") val mimeType: String? = null,
    @SerialName("participants") val groupParticipants: List<String>? = null,
)
