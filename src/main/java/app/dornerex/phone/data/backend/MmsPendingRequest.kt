/*
 * Serializable body carrying one required counterparty string, with no default.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class MmsPendingRequest(
    val counterparty: String,
)
