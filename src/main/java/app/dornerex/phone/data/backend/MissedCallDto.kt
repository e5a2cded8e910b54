/*
 * Serializable record of one missed call; every field defaults, so absent keys decode.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class MissedCallDto(
    val from: String? = null,
    val name: String? = null,
    val nameLooked: Boolean = false,
    val at: String? = null,
    val spam: Boolean = false,
)
