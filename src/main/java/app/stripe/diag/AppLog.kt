package app.stripe.diag

import android.util.Log
import java.io.File

/**
 * The app's diagnostics log: every line goes to logcat, and, while [enabled] and once
 * [logDir] is set, to "diagnostics.log" in that directory. Numbers are masked before logging.
 */
object AppLog {
    @Volatile var enabled: Boolean = false
    @Volatile var logDir: File? = null

    fun log(tag: String, message: String) {
        Log.d(tag, message)
        if (enabled) append("$tag: $message")
    }

    fun info(tag: String, message: String) = log(tag, message)

    /** Appends one line to the diagnostics file. */
    fun append(line: String) {
        val dir = logDir ?: return
        runCatching {
            val stamp = java.text.SimpleDateFormat("MM-dd HH:mm:ss.SSS", java.util.Locale.US).format(java.util.Date())
            File(dir, "diagnostics.log").appendText("$stamp $line\n")
        }
    }

    /** All but the last four digits hidden, e.g. "+15551234567" gives "•••4567". */
    fun maskNumber(number: String?): String {
        if (number.isNullOrEmpty()) return ""
        return "•••" + number.takeLast(4)
    }

    fun mask(number: String?): String = maskNumber(number)

    fun redact(value: String?): String = maskNumber(value)
}
