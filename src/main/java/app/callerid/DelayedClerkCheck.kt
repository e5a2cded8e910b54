/*
 * Runs ClerkInitWaiter under an 8-second limit, throwing TimeoutCancellationException when it
 * overruns.
 */
package app.callerid

import kotlinx.coroutines.withTimeout

object DelayedClerkCheck {
    suspend fun run(): Any? {
        return withTimeout(8000L, { ClerkInitWaiter.run() })
    }
}
