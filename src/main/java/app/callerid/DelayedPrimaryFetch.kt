/*
 * Runs PrimaryFetch under a 10-second limit, throwing TimeoutCancellationException when it
 * overruns.
 */
package app.callerid

import kotlinx.coroutines.withTimeout

object DelayedPrimaryFetch {
    suspend fun run(): Any? {
        return withTimeout(10000L, { PrimaryFetch.run() })
    }
}
