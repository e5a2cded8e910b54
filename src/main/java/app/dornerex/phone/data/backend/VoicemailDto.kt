/*
 * Decoded voicemail record; any field besides id may be missing and then takes its default.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VoicemailDto(
    @SerialName("id") val voicemailId: String,
    val from: String? = null,
    val name: String? = null,
    val at: String? = null,
    val duration: Int? = null,
    val status: String? = null,
    val read: Boolean = false,
    val saved: Boolean = false,
    val transcript: String? = null,
    val audioUrl: String? = null,
)
