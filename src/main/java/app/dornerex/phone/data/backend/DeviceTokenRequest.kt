package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

/**
 * Registers this device's push token.
 */
@Serializable
data class DeviceTokenRequest(
    val token: String,
    val platform: String = "android",
)
