/*
 * Serializable profile reply whose missing fields decode as false or empty strings.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class ProfileResponse(
    val ok: Boolean = false,
    val name: String = "",
    val email: String = "",
)
