/*
 * Decodes version info; every absent field defaults to zero or an empty string.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class AppVersionResponse(
    val versionCode: Int = 0,
    val versionName: String = "",
    val apkUrl: String = "",
    val notes: String = "",
)
