/*
 * Serializable draft record whose fields all have defaults, so objects lacking any key still
 * decode.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class DraftEntry(
    val counterparty: String = "",
    val body: String = "",
    val participants: List<String>? = null,
    val updatedAt: Long = 0L,
)
