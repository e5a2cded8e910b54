package app.contacts4

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.stripe.diag.AppLog
import kotlinx.coroutines.withTimeout

// Sends a notification quick reply (companion or direct path), updates the conversation
// notification and finishes the pending broadcast.
suspend fun quickReplyReceiverCoroutine(companion: Boolean, phone: String, pending: BroadcastReceiver.PendingResult, replyText: String, context: Context?) {
    // Stays false if the send throws or times out.
    var success = false
    try {
        success = if (companion) {
            runCatching {
                // runCatching also catches the timeout, so a slow companion send counts as a
                // failure.
                withTimeout(8_000, resolveContactCoroutine(phone, replyText))
            }.getOrDefault(false)
        } else {
            // On the direct path, success only means the call returned within 8 seconds without
            // throwing; the returned value is ignored.
            runCatching {
                withTimeout(8_000, sendReplyCoroutine(context, phone, replyText))
            }.isSuccess
        }
        if (success) {
            // Sent — re-post the conversation with the reply bubble, without a new alert. Best-effort.
            runCatching {
                // A null context throws here, and runCatching swallows it, so the notification is
                // simply not updated.
                if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    val key = MessageNotifier.threadKey(-1, phone)
                    MessageNotifier.showNotification(context, phone, key, MessageNotifier.addMessage(key, MessageEntry(replyText, System.currentTimeMillis(), fromUser = true)), false, -1)
                }
            }
        } else {
            // Failed — show the failure in the conversation notification.
            AppLog.log("notify", "quick-reply FAILED companion=$companion to=${AppLog.redact(phone)}")
            runCatching { MessageNotifier.notifyReplyFailed(context!!, phone, replyText) }
        }
    } finally {
        // Always finishes the broadcast, even if something above throws. The backfill below runs
        // after the broadcast has been finished.
        pending.finish()
    }
    // After a successful direct send, run the history backfill. Best-effort.
    if (success && !companion) runCatching { withTimeout(6_000, reachabilityCoroutine(context)) }
}
