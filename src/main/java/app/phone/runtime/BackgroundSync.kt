package app.phone.runtime

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.provider.Telephony
import app.dornerex.phone.PhoneApp
import app.settings.AppSettings
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The application's background sync on the main phone, started by PhoneApp: the message sync
 * (StartupTask's runs of runStartup) and the contact observer (ObserverSyncJob's rounds). Both run
 * at the start, shortly after the phone's texts or contacts change (a message is stored in several
 * steps), and when the router's BackgroundTaskEffect asks; a companion mirrors the main phone and
 * syncs neither.
 */
class BackgroundSync(private val app: PhoneApp) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val handler = Handler(Looper.getMainLooper())

    /** The message sync: one run at a time; a request made meanwhile runs it once more. */
    val startup = StartupTask(
        Ref.BooleanRef().apply { element = true }, AtomicBoolean(false), AtomicBoolean(false), scope, app,
        AtomicInteger(), AtomicInteger(), handler, Ref.ObjectRef<Job?>(),
    )

    // The contact observer's state, which each round shares by reference.
    private val retryCount = AtomicInteger()
    private val authFailures = AtomicInteger()
    private val inFlight = AtomicBoolean(false)
    private val pending = AtomicBoolean(false)
    private val poke = Ref.ObjectRef<() -> Unit>().apply { element = ::pokeContacts }

    fun start() {
        observe(Telephony.MmsSms.CONTENT_URI, Runnable { syncMessages() })
        observe(ContactsContract.Contacts.CONTENT_URI, Runnable { pokeContacts() })
        runNow()
    }

    fun runNow() {
        syncMessages()
        pokeContacts()
    }

    private fun syncMessages() {
        if (isMainPhone()) startup.run()
    }

    /** Starts a contact sync round or, while one runs, asks for one more after it. */
    private fun pokeContacts() {
        if (!isMainPhone()) return
        if (!inFlight.compareAndSet(false, true)) {
            pending.set(true)
            return
        }
        scope.launch { ObserverSyncJob(app, retryCount, authFailures, handler, inFlight, pending, poke).run() }
    }

    private fun isMainPhone() = AppSettings.appMode.state.value == "main"

    /** Runs [sync] 2 s after the last of a burst of changes under [uri]. */
    private fun observe(uri: Uri, sync: Runnable) = runCatching {
        app.contentResolver.registerContentObserver(uri, true, object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                handler.removeCallbacks(sync)
                handler.postDelayed(sync, 2_000L)
            }
        })
    }
}
