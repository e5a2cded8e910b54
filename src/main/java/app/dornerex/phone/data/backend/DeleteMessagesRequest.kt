package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

/**
 * Request body for deleting messages, either by [appMessageIds] or by
 * [counterparties].
 */
@Serializable
data class DeleteMessagesRequest(
    val appMessageIds: List<String> = emptyList(),
    val counterparties: List<String> = emptyList(),
)
