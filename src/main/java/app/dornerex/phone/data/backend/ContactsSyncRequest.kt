package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

/**
 * The device's contacts list payload.
 */
@Serializable
data class ContactsSyncRequest(
    val contacts: List<ContactCardDto>,
)
