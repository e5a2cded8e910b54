/*
 * Wraps an optional announcement; a missing key decodes to null.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementResponse(
    val announcement: AnnouncementDto? = null,
)
