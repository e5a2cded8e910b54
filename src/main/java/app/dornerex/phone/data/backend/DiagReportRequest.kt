package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

/**
 * Four positional arguments select the secondary constructor, so the fourth argument is platform,
 * not appVersion.
 */
@Serializable
data class DiagReportRequest(
    val note: String,
    val log: String,
    val window: String? = null,
    val appVersion: String? = null,
    val platform: String? = null,
) {
    // Reports built in the app carry the app's own version.
    constructor(note: String, log: String, window: String?, platform: String?) :
        this(note, log, window, "0.3.74", platform)
}
