package app.dornerex.phone

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import app.auth.AuthManager
import app.cloud.ui.MessageCache
import app.phone.runtime.BackgroundSync
import app.phone.runtime.CrashReporter
import app.settings.AppSettings
import app.stripe.diag.AppLog
import app.sync.SentMessageSync

/**
 * The application: loads the settings, starts sign-in, the diagnostics log and the cloud message
 * cache, makes the notification channel and logs crashes; starts the background sync.
 */
class PhoneApp : Application() {
    /** The main phone's message and contact sync, which the router's BackgroundTaskEffect runs again. */
    val backgroundSync = BackgroundSync(this)

    override fun onCreate() {
        super.onCreate()
        AppSettings.init(this)
        AppLog.logDir = filesDir
        AppLog.enabled = AppSettings.prefs.getBoolean("diag_logging_enabled", false)
        Thread.setDefaultUncaughtExceptionHandler(CrashReporter(this, Thread.getDefaultUncaughtExceptionHandler()))
        AuthManager.init(this)
        MessageCache.setCacheDir(cacheDir)
        // The channel that MessageNotifier posts incoming texts to.
        getSystemService(NotificationManager::class.java)!!
            .createNotificationChannel(NotificationChannel("messages", "Messages", NotificationManager.IMPORTANCE_HIGH))
        SentMessageSync.init(this)
        backgroundSync.start()
    }
}
