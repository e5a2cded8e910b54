package app.dornerex.phone

import android.app.Application
import app.auth.AuthManager
import app.phone.runtime.CrashReporter
import app.settings.AppSettings
import app.stripe.diag.AppLog

/** The application: loads the settings, starts sign-in and the diagnostics log, and logs crashes. */
class PhoneApp : Application() {
    override fun onCreate() {
        super.onCreate()
        AppSettings.init(this)
        AppLog.logDir = filesDir
        AppLog.enabled = AppSettings.prefs.getBoolean("diag_logging_enabled", false)
        Thread.setDefaultUncaughtExceptionHandler(CrashReporter(this, Thread.getDefaultUncaughtExceptionHandler()))
        AuthManager.init(this)
    }
}
