/*
 * Decoded media reply; a missing ok reads as false and path as null.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class MediaResponse(
    val ok: Boolean = false,
    val path: String? = null,
)
