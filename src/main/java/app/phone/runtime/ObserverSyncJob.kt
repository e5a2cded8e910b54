package app.phone.runtime

import android.content.Context
import android.os.Handler
import androidx.core.app.NotificationManagerCompat
import app.dornerex.phone.PhoneApp
import app.auth.AuthManager
import app.contacts4.ContactUtils
import app.stripe.diag.AppLog
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withTimeout
import retrofit2.HttpException

/**
 * One push/pull sync round of the contact observer.
 *
 * It shares the observer's state by reference: the retry and auth-failure
 * counters, the in-flight and pending flags, and the self-poke held in [pokeRef].
 */
internal class ObserverSyncJob(
    private val app: PhoneApp,
    private val retryCount: AtomicInteger,
    private val authFailures: AtomicInteger,
    private val handler: Handler,
    private val inFlight: AtomicBoolean,
    private val pending: AtomicBoolean,
    private val pokeRef: Ref.ObjectRef<() -> Unit>
) {

    suspend fun run() {
        try {
            try {
                if (!AuthManager.canSignIn()) {
                    withTimeout(40_000L, MainCoroutine(app))
                    // A success resets the backoff, so the next failure starts again at 30 s.
                    retryCount.set(0)
                    authFailures.set(0)
                    app.getSharedPreferences("sync_prefs", Context.MODE_PRIVATE).edit()
                        .putBoolean("had_account", true).apply()
                    NotificationManagerCompat.from(app).cancel(null, 4100)
                } else if (app.getSharedPreferences("sync_prefs", Context.MODE_PRIVATE).getBoolean("had_account", false)) {
                    // Not signed in, but an account existed before: ask the user to sign in again.
                    AppLog.log("auth", "definitively signed out → notifying")
                    ContactUtils.showSignInNotification(app)
                }
            } catch (e: Exception) {
                // 402 = subscription required: no retry.
                if (e is HttpException && e.code() == 402) {
                    AppLog.log("sync", "sync paused: subscription required (402)")
                } else {
                    AppLog.log("sync", "observer sync failed: ${e.message}")

                    // 401/403 on 3 consecutive syncs of an account that had working
                    // sync → notify the user to sign in again.
                    if (e is HttpException && (e.code() == 401 || e.code() == 403)) {
                        // Errors other than 401/403 leave this count unchanged, and a successful
                        // round resets it. From the third strike on, each further auth failure
                        // notifies again.
                        val strikes = authFailures.incrementAndGet()
                        if (strikes >= 3
                            && app.getSharedPreferences("sync_prefs", Context.MODE_PRIVATE)
                                .getBoolean("had_account", false)
                        ) {
                            AppLog.log("auth", "3+ consecutive auth failures → notifying")
                            ContactUtils.showSignInNotification(app)
                        }
                    }

                    // Retry with backoff, at most 3 times.
                    val attempt = retryCount.getAndIncrement()
                    if (attempt < 3) {
                        // Attempt 0 waits 30 s, attempt 1 waits 60 s and attempt 2 waits 120 s;
                        // the fourth consecutive failure schedules nothing.
                        val delay = when (attempt) { 0 -> 30_000L; 1 -> 60_000L; else -> 120_000L }
                        handler.postDelayed({
                            (pokeRef.element
                                ?: throw UninitializedPropertyAccessException("lateinit property poke has not been initialized"))()
                        }, delay)
                    }
                }
            }
        } finally {
            // In finally so the slot is always released, whatever the round threw.
            finish()
        }
    }

    /** Releases the single-flight slot and runs the coalesced follow-up poke. */
    private fun finish() {
        // The slot is freed before the pending check, so the follow-up poke below can claim it
        // again.
        inFlight.set(false)
        // compareAndSet clears the flag and fires only once, so any number of pokes during this
        // round become one follow-up run.
        if (pending.compareAndSet(true, false)) {
            (pokeRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property poke has not been initialized"))()
        }
    }
}
