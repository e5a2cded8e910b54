// Bridge, not a device stand-in: stands in for app/callerid/CallerIdLookup.kt (owned by the caller-ID/backend
// session; it needs the backend's Services and logging), with the cache the calls part reads. Without the
// backend nothing fills the cache. Delete this file once CallerIdLookup.kt builds.
package app.callerid

import app.contacts2.PhoneNumberNormalizer
import java.util.concurrent.ConcurrentHashMap

object CallerIdLookup {
    val nameCache = ConcurrentHashMap<String, String>()

    fun getCachedName(number: String): String? {
        if (number.isBlank()) return null
        return nameCache[PhoneNumberNormalizer.normalize(number)]
    }

    /** Without the backend only the cache answers. */
    suspend fun lookup(number: String): String? = getCachedName(number)
}
