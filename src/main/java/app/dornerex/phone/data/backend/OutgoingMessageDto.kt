/*
 * Serializable message record with direction, counterparty, body and send time required; the id,
 * media, group and participant fields default to null.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class OutgoingMessageDto(
    val direction: String,
    val counterparty: String,
    val body: String,
    val appMessageId: String? = null,
    val sentAt: Long,
    val mediaPath: String? = null,
    val mediaType: String? = null,
    val groupKey: String? = null,
    val participants: String? = null,
)
