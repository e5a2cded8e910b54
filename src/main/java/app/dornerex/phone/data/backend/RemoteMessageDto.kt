/*
 * Serializable message record with required id, direction, counterparty, body and sentAt fields.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMessageDto(
    val id: String,
    val direction: String,
    val counterparty: String,
    val body: String,
    val sentAt: Long,
    val appMessageId: String? = null,
    val mediaUrl: String? = null,
    val mediaType: String? = null,
    val groupKey: String? = null,
    val participants: String? = null,
)
