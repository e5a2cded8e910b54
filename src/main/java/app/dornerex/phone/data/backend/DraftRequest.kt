/*
 * Serializable body carrying one draft; participants default to null.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class DraftRequest(
    val counterparty: String,
    val body: String,
    val participants: List<String>? = null,
) {
    /**
     * Takes participants before body and passes them on in primary-constructor order.
     */
    constructor(counterparty: String, participants: List<String>?, body: String) :
        this(counterparty, body, participants)
}
