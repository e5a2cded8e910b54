/*
 * Wraps the missed-call list; a missing list decodes as empty.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class MissedCallsResponse(
    val missedCalls: List<MissedCallDto> = emptyList(),
)
