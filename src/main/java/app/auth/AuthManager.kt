package app.auth

import android.content.Context
import com.clerk.api.Clerk

/** Sign-in through Clerk: starts it, tells whether anyone is signed in, and hands out the token the backend checks. */
class AuthManager {
    /** The signed-in session's token, or null when nobody is signed in. */
    suspend fun getToken(): String? = Clerk.session?.fetchToken()

    companion object {
        val instance = AuthManager()

        /** Starts Clerk if the application has not already done so. */
        fun init(context: Context) {
            if (!Clerk.isInitialized().value) Clerk.initialize(context)
        }

        /** True while nobody is signed in, so sign-in is what the app can offer. */
        fun canSignIn(): Boolean = Clerk.session == null
    }
}
