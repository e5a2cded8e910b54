/*
 * Holds a decoded announcement; its message is read from the JSON "body" key.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementDto(
    val id: String = "",
    val title: String? = null,
    @SerialName("body") val message: String = "",
)
