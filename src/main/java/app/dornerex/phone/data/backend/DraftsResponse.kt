/*
 * Wraps a list of drafts; a missing drafts key decodes as empty.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class DraftsResponse(
    val drafts: List<DraftEntry> = emptyList(),
)
