package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

/**
 * stored counts the uploaded messages the server kept; repeats of an appMessageId are not counted.
 */
@Serializable
data class UploadMessagesResponse(
    val ok: Boolean = false,
    val stored: Int = 0,
)
