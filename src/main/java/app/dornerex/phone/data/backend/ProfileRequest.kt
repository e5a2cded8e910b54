/*
 * Serializable payload of first name, last name and email, each required.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class ProfileRequest(val firstName: String, val lastName: String, val email: String)
