/*
 * Decodes a caller name, which stays null when the key is absent.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class CallerIdResponse(
    val name: String? = null,
)
