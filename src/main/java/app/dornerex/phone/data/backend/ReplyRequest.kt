package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

/**
 * The optional fields default to null, so a plain text reply needs only counterparty and body.
 */
@Serializable
data class ReplyRequest(
    val counterparty: String,
    val body: String,
    val mediaPath: String? = null,
    val mediaType: String? = null,
    val participants: List<String>? = null,
)
