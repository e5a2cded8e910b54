// Stand-in for the Clerk sign-in SDK (com.clerk.api), which is not rebuilt here: it reports
// itself initialised once the app has started it, signs a user in when the app (or its sign-in
// form, SignInView) asks, tells who is signed in as that changes and hands out the signed-in
// session's token.
package com.clerk.api

import android.content.Context
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object Clerk {
    private val initialized = MutableStateFlow(false)

    fun isInitialized(): StateFlow<Boolean> = initialized

    fun initialize(context: Context) {
        initialized.value = true
    }

    private val sessionState = MutableStateFlow<Session?>(null)

    /** The signed-in session as it changes; null while nobody is signed in. */
    val sessionFlow: StateFlow<Session?> = sessionState

    /** The signed-in session, or null when nobody is signed in. */
    val session: Session? get() = sessionState.value

    /** Signs [identifier] (an e-mail address or phone number) in and opens a new session. */
    fun signIn(identifier: String): Session = Session(UUID.randomUUID().toString(), identifier).also { sessionState.value = it }

    fun signOut() {
        sessionState.value = null
    }
}

/** A signed-in session: its token is kept until [fetchToken] is asked to skip the cache. */
class Session(val id: String, val identifier: String) {
    private var token: String? = null

    @Synchronized
    fun fetchToken(skipCache: Boolean = false): String {
        val current = token
        if (current != null && !skipCache) return current
        return "sess_${id}_${UUID.randomUUID()}".also { token = it }
    }
}
