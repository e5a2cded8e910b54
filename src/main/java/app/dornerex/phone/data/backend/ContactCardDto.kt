package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

/**
 * A compact contact card: a name and its numbers.
 */
@Serializable
data class ContactCardDto(
    val name: String,
    val numbers: List<String>,
)
