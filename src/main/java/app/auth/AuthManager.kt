package app.auth

import android.content.Context
import app.callerid.PushRegistrar
import com.clerk.api.Clerk
import com.clerk.api.Session
import kotlinx.coroutines.flow.StateFlow

/** Sign-in through Clerk: starts it, tells whether anyone is signed in, and hands out the token the backend checks. */
class AuthManager {
    /** The signed-in session's token, or null when nobody is signed in. */
    suspend fun getToken(): String? = Clerk.session?.fetchToken()

    companion object {
        val instance = AuthManager()

        /** The signed-in session as it changes (null while nobody is signed in); the screens follow it. */
        val session: StateFlow<Session?> get() = Clerk.sessionFlow

        /** Starts Clerk if the application has not already done so. */
        fun init(context: Context) {
            if (!Clerk.isInitialized().value) Clerk.initialize(context)
        }

        /** True while nobody is signed in, so sign-in is what the app can offer. */
        fun canSignIn(): Boolean = Clerk.session == null

        /**
         * Signs out: this device's push token is removed first, while the session can still
         * authorise that. The sync then no longer asks to sign in again, as the user chose this.
         */
        suspend fun signOut(context: Context) {
            PushRegistrar.instance.unregisterDevice()
            Clerk.signOut()
            context.getSharedPreferences("sync_prefs", Context.MODE_PRIVATE).edit().remove("had_account").apply()
        }
    }
}
