/*
 * Serializable signup payload carrying one required phone field with no default.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class AppSignupRequest(
    val phone: String,
)
