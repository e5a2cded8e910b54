/*
 * Reads the same token as PrimaryFetch; DelayedSecondaryFetch wraps it in a timeout.
 */
package app.callerid

import app.auth.AuthManager

object SecondaryFetch {
    suspend fun run(): Any? {
        return AuthManager.instance.getToken()
    }
}
