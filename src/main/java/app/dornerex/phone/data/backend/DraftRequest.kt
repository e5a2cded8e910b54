package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class DraftRequest(
    val counterparty: String,
    val body: String,
    val participants: List<PhoneContact>? = null,
) {
    /**
     * Takes participants before body; the differing argument types keep both orders distinct.
     */
    constructor(counterparty: String, participants: List<PhoneContact>?, body: String) :
        this(counterparty, body, participants)
}
