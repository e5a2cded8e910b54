package app.stripe.diag

import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The diagnostics log: timestamped lines in [logDir]/diagnostics.log (read back by the diagnostics
 * report), written while [enabled]. Phone numbers are masked before they are logged.
 */
object AppLog {
    /** Off until the user turns the diagnostic log on in the settings. */
    @Volatile var enabled: Boolean = false
    /** Set by the start; with no directory nothing is written to a file. */
    @Volatile var logDir: File? = null

    private val stamp = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US)

    fun log(tag: String, message: String) {
        Log.d(tag, message)
        append("$tag: $message")
    }

    fun info(tag: String, message: String) {
        Log.i(tag, message)
        append("$tag: $message")
    }

    /** One line (or block) stamped "MM-dd HH:mm:ss.SSS". */
    @Synchronized
    fun append(text: String) {
        val dir = logDir ?: return
        if (!enabled) return
        runCatching { File(dir, "diagnostics.log").appendText(stamp.format(Date()) + " " + text + "\n") }
    }

    /** Keeps only the last four digits: "+1 555 123 4567" gives "***4567". */
    fun mask(number: String?): String {
        if (number == null) return "null"
        val digits = number.filter { it.isDigit() }
        return if (digits.length <= 4) "***" else "***" + digits.takeLast(4)
    }

    fun maskNumber(number: String?): String = mask(number)

    fun redact(address: String?): String = mask(address)
}
