package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

/**
 * ok is false until the server holds a paid voicemail setup.
 */
@Serializable
data class VoicemailConfirmResponse(val ok: Boolean = false)
