package app.cloud.ui

import com.clerk.api.Clerk
import kotlinx.coroutines.flow.first

/** Suspends until Clerk reports that it is initialized. */
internal class ClerkInitWaiter {
    /**
     * Suspends until a true value is emitted, so the result is always true.
     */
    suspend fun waitForClerk(): Boolean = Clerk.isInitialized().first { it }
}
