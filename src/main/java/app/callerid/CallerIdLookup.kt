/*
 * Resolves caller names for phone numbers through the lookup service, caching hits and misses by
 * normalized number so repeat lookups skip the network. fetchName first waits up to three seconds
 * for Clerk, then tries the service twice with a 600 ms pause between tries. Bypassing the server
 * cache also leaves both local caches unchanged.
 */
package app.callerid

import android.util.Log
import app.contacts2.PhoneNumberNormalizer
import app.stripe.diag.AppLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import java.util.concurrent.ConcurrentHashMap

object CallerIdLookup {

    /**
     * Both sets are keyed by the normalized number, so differently formatted forms of one number
     * share an entry.
     */
    val nameCache = ConcurrentHashMap<String, String>()
    val missingNumbers: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun getCachedName(number: String): String? {
        if (number.isBlank()) return null
        return nameCache[PhoneNumberNormalizer.normalize(number)]
    }

    suspend fun lookup(number: String): String? =
        fetchName(number, refresh = false, bypassServerCache = false)

    suspend fun fetchName(
        number: String,
        refresh: Boolean,
        bypassServerCache: Boolean,
    ): String? {
        if (number.isBlank()) return null

        val normalized = PhoneNumberNormalizer.normalize(number)

        // With refresh set, both caches are skipped, so a number already recorded as missing is
        // queried again.
        if (!refresh) {
            nameCache[normalized]?.let { return it }
            if (normalized in missingNumbers) return null
        }

        // Give Clerk a short time to initialize; a timeout or failure is ignored
        try {
            withTimeout(3000L, { ClerkWaitLookup.run() })
        } catch (_: Throwable) { }

        var lastError: Exception? = null

        for (attempt in 0 until 2) {
            try {
                AppLog.maskNumber(number)
                val response = Services.getLookupService()
                    .getCallerId(number, bypassServerCache)
                // A whitespace-only name counts as no name: "  " trims to empty, becomes null and
                // is recorded as missing.
                val name = response.name?.let { it.trim() }?.ifEmpty { null }
                AppLog.maskNumber(number)
                if (!bypassServerCache) {
                    if (name != null) {
                        nameCache[normalized] = name
                    } else {
                        missingNumbers.add(normalized)
                    }
                }
                return name
            } catch (e: Exception) {
                lastError = e
            }

            Log.e(
                "CallerId",
                "lookup ${AppLog.maskNumber(number)} try ${attempt + 1} failed: ${lastError?.message}",
            )

            // Only the first failure waits, so two failed tries return null after about 600 ms
            // plus call time, and nothing is cached.
            if (attempt == 0) {
                delay(600L)
            }
        }

        return null
    }
}
