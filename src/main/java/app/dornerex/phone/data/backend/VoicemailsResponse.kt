/*
 * Decodes a response body holding a list of voicemail records.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

/**
 * A missing voicemails field decodes to an empty list instead of failing.
 */
@Serializable
data class VoicemailsResponse(val voicemails: List<VoicemailDto> = emptyList())
