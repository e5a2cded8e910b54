package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

/**
 * The phone's own messages, sent up so the companion can read them.
 */
@Serializable
data class UploadMessagesRequest(
    val messages: List<OutgoingMessageDto>,
)
