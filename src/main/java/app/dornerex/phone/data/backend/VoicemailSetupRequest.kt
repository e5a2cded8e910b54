/*
 * Serializable setup request; only carrier must be given, and the other fields have defaults, with
 * plan being "basic".
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class VoicemailSetupRequest(
    val carrier: String,
    val plan: String = "basic",
    val email: String = "",
    val displayedPriceCents: Int = 0,
)
