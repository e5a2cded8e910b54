package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

/**
 * Caller-lookup settings for this device.
 */
@Serializable
data class CallerLookupInfo(
    val available: Boolean = false,
    val enabled: Boolean = false,
    val show: String = "both",
)
