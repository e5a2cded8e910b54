/*
 * Appends the crashing thread's name, the exception class and the stack trace to AppLog, then
 * passes the exception on to the previously installed handler, if there is one.
 */
package app.phone.runtime

import app.compose.interop.SortKeyFunction
import app.dornerex.phone.PhoneApp
import app.stripe.diag.AppLog
import java.io.PrintWriter
import java.io.StringWriter

class CrashReporter(
  app: PhoneApp,
  private val defaultHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
  override fun uncaughtException(thread: Thread, e: Throwable) {
    // Any failure while building or writing the log entry is swallowed, so the default handler
    // below still receives the exception.
    runCatching {
      val sw = StringWriter()
      e.printStackTrace(PrintWriter(sw))
      // Each run of seven or more digits is replaced through SortKeyFunction(3), and the result is
      // cut to its first 4000 characters.
      val trace = sw.toString().replace(Regex("\\d{7,}"), SortKeyFunction(3)).take(4000)
      AppLog.append("thread=" + thread.name + " " + e.javaClass.name + "\n" + trace)
    }
    defaultHandler?.uncaughtException(thread, e)
  }
}
