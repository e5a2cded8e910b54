/*
 * Decoded profile reply where the JSON key name fills displayName; missing keys become null,
 * except profileComplete, which defaults to true.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MeResponse(
    val profileComplete: Boolean = true,
    val firstName: String? = null,
    val lastName: String? = null,
    @SerialName("name") val displayName: String? = null,
    val email: String? = null,
    val callerLookup: CallerLookupInfo? = null,
)
