/*
 * Setup reply; each string field defaults to empty when missing from the decoded data.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class VoicemailSetupResponse(
    val customerId: String = "",
    val ephemeralKey: String = "",
    val setupIntentClientSecret: String = "",
)
