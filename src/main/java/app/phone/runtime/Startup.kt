package app.phone.runtime

import android.os.Handler
import app.auth.AuthManager
import app.defaults.BackgroundTask
import app.dornerex.phone.PhoneApp
import app.stripe.diag.AppLog
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext

/**
 * One run of the application's message sync, launched by StartupTask, one at a time. While someone
 * is signed in, the first run to succeed since the app started backfills the recent history
 * (RetryingFetcher); later runs upload what is new (BackgroundTask). A failed run is tried again
 * after 30, 60 then 120 s; a request made while it ran ([pending]) runs it once more.
 */
internal suspend fun runStartup(
    app: PhoneApp,
    startCount: AtomicInteger,
    retryCount: AtomicInteger,
    handler: Handler,
    running: AtomicBoolean,
    pending: AtomicBoolean,
    completion: Ref.ObjectRef<Job?>,
) {
    completion.element = currentCoroutineContext()[Job]
    try {
        if (AuthManager.canSignIn()) return
        val result = if (startCount.get() == 0) RetryingFetcher(app).fetch() else BackgroundTask(app).run()
        if (result.isSuccess) {
            startCount.incrementAndGet()
            retryCount.set(0)
        } else {
            AppLog.log("sync", "message sync failed: ${result.exceptionOrNull()?.message}")
            val attempt = retryCount.getAndIncrement()
            if (attempt < 3) {
                handler.postDelayed(app.backgroundSync.startup, when (attempt) { 0 -> 30_000L; 1 -> 60_000L; else -> 120_000L })
            }
        }
    } finally {
        completion.element = null
        running.set(false)
        if (pending.compareAndSet(true, false)) handler.post(app.backgroundSync.startup)
    }
}
