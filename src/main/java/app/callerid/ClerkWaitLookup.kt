/*
 * Suspends until Clerk.isInitialized() emits a value SwitchResultLambda accepts, returning that
 * value.
 */
package app.callerid

import com.clerk.api.Clerk
import kotlinx.coroutines.flow.first

object ClerkWaitLookup {
    suspend fun run(): Any? {
        return Clerk.isInitialized().first(SwitchResultLambda(2, null) as suspend (Boolean) -> Boolean)
    }
}
