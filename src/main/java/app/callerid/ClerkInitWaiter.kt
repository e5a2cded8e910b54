/*
 * Suspends until Clerk.isInitialized() emits a value BooleanResultLambda accepts, then returns
 * AuthManager's token.
 */
package app.callerid

import app.auth.AuthManager
import com.clerk.api.Clerk
import kotlinx.coroutines.flow.first

object ClerkInitWaiter {
    suspend fun run(): Any? {
        Clerk.isInitialized().first(BooleanResultLambda(2, null) as suspend (Boolean) -> Boolean)
        return AuthManager.instance.getToken()
    }
}
