/*
 * Returns AuthManager's token directly, without first waiting for Clerk to initialize.
 */
package app.callerid

import app.auth.AuthManager

object PrimaryFetch {
    suspend fun run(): Any? {
        return AuthManager.instance.getToken()
    }
}
