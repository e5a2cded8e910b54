/*
 * Runs SecondaryFetch under a 10-second limit, throwing TimeoutCancellationException when it
 * overruns.
 */
package app.callerid

import kotlinx.coroutines.withTimeout

object DelayedSecondaryFetch {
    suspend fun run(): Any? {
        return withTimeout(10000L, { SecondaryFetch.run() })
    }
}
