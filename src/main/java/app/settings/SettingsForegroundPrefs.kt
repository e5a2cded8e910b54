package app.settings

import app.stripe.diag.AppLog

/** Writes the settings page's switches to the app's settings, where the app and the page read them. */
object SettingsForegroundPrefs {
    fun writeBoolean(key: String, value: Boolean) {
        AppSettings.writeBoolean(key, value)
        if (key == "diag_logging_enabled") AppLog.enabled = value
    }
}
