/*
 * Serializable request body naming a counterparty; at and groupKey are optional and default to
 * null.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class ReadStateRequest(
    val counterparty: String,
    val at: Long? = null,
    val groupKey: String? = null,
)
