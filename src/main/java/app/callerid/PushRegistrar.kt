/*
 * Registers and removes this device's Firebase push token with the lookup service, and uploads
 * recent diagnostics logs. Each token operation first calls fetchFcmToken, which turns the token
 * Task into a suspending call that yields null on failure, and each request is tagged with
 * platformName. Register and unregister catch every error and only log it, while sendDiagnostics
 * returns a Result that wraps any failure. The diagnostics text is the local diagnostics.log,
 * filtered to a time window.
 */
package app.callerid

import android.util.Log
import app.settings.AppSettings
import app.dornerex.phone.data.backend.DeviceTokenRequest
import app.dornerex.phone.data.backend.DiagReportRequest
import app.stripe.diag.AppLog
import com.google.firebase.messaging.FirebaseMessaging
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

// FCM token registration and diagnostics reports.
class PushRegistrar {

    companion object {
        /**
         * The class has no fields, so this and altInstance behave identically.
         */
        val instance = PushRegistrar()
        val altInstance = PushRegistrar()

        /**
         * The app mode "companion" reports "android-companion", and any other mode reports
         * "android".
         */
        fun platformName(): String = if (AppSettings.appMode.state.value == "companion") "android-companion" else "android"

        // Resolves to null when the token fetch fails.
        suspend fun fetchFcmToken(): String? = suspendCancellableCoroutine<Any?> { continuation ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { token -> continuation.resume(token) }
                .addOnFailureListener(ContinuationCallback(continuation, 0))
        } as String?
    }

    suspend fun registerDevice() {
        // Without a token no request is sent, and the failure is only logged.
        val token = fetchFcmToken() ?: run {
            AppLog.log("push", "register: NO FCM token (fetch failed)")
            return
        }
        runCatching {
            Services.getLookupService().registerDeviceToken(
                DeviceTokenRequest(token = token, platform = platformName())
            )
        }.onSuccess {
            AppLog.log("push", "register OK platform=${platformName()}")
        }.onFailure { e ->
            Log.w("PushReg", "FCM token register failed: ${e.message}")
            AppLog.log("push", "register FAILED: ${e.message}")
        }
    }

    suspend fun unregisterDevice() {
        // Unlike registerDevice, a missing token returns without any log entry.
        val token = fetchFcmToken() ?: return
        runCatching {
            Services.getLookupService().removeDeviceToken(
                DeviceTokenRequest(token = token, platform = platformName())
            )
        }.onSuccess { AppLog.log("push", "unregister OK") }
         .onFailure { e -> AppLog.log("push", "unregister FAILED: ${e.message}") }
    }

    suspend fun sendDiagnostics(note: String, lookbackMinutes: Int): Result<Unit> {
        val logs = recentDiagnosticsText(lookbackMinutes)
        val clean = note.trim()
        // Whole hours get an hour label: 60 gives "Last hour" and 120 gives "Last 2 hours", while
        // 90 stays in minutes as "Last 90 minutes".
        val window = if (lookbackMinutes >= 60 && lookbackMinutes % 60 == 0) {
            val hours = lookbackMinutes / 60
            if (hours == 1) "Last hour" else "Last $hours hours"
        } else {
            "Last $lookbackMinutes minutes"
        }
        val req = DiagReportRequest(note = clean, log = logs, window = window, platform = platformName())
        // map discards the service response, so success carries Unit and failure keeps the thrown
        // exception.
        return runCatching { Services.getLookupService().sendDiagReport(req) }.map { }
    }

    /** Diagnostics log lines from the last [minutes] minutes; lines without a readable timestamp are kept. */
    private fun recentDiagnosticsText(minutes: Int): String {
        val now = System.currentTimeMillis()
        val cutoff = now - minutes.toLong() * 60_000L
        // Log lines carry no year, so the current year is prefixed before parsing.
        val year = SimpleDateFormat("yyyy", Locale.US).format(Date())
        val dir = AppLog.logDir
        val raw = if (dir != null) {
            val file = File(dir, "diagnostics.log")
            // A missing directory, a missing file and a read error all give empty text.
            runCatching { if (file.exists()) file.readText() else "" }.getOrDefault("")
        } else {
            ""
        }
        if (raw.isEmpty()) return ""

        val parser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
        val sb = StringBuilder()
        for (line in raw.lineSequence()) {
            if (line.isEmpty()) continue
            val head = line.take(18) // "MM-dd HH:mm:ss.SSS"
            // A line whose head does not parse gives null and is kept.
            val t = runCatching { parser.parse("$year-$head")?.time }.getOrNull()
            // Only lines timed within [cutoff, now] are kept; with 30 minutes that is the last
            // 1,800,000 ms. Lines stamped after now are dropped too.
            if (t != null && (t < cutoff || t > now)) continue
            sb.append(line).append('\n')
        }
        return sb.toString()
    }
}
