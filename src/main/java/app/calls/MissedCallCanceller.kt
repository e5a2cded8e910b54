package app.calls

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.telecom.TelecomManager

/**
 * Best-effort cancellation of missed-call notifications. Active notifications with an ID
 * from 5000 to 104999 and the missed-call category are cancelled first; the telecom
 * missed-call notification is cancelled separately.
 */
class MissedCallCanceller(private val context: Context) {
    suspend operator fun invoke() {
        // Each step is wrapped separately, so a failure listing or cancelling notifications still
        // lets the telecom cancellation run.
        runCatching {
            val notificationManager = context.getSystemService(NotificationManager::class.java) ?: return@runCatching
            notificationManager.activeNotifications.orEmpty().forEach { activeNotification ->
                val notificationId = activeNotification.id
                if (notificationId in 5000..104999 &&
                    activeNotification.notification.category == Notification.CATEGORY_MISSED_CALL
                ) {
                    // Cancelling needs the tag and the id together, because a notification posted
                    // with a tag is not matched by id alone.
                    notificationManager.cancel(activeNotification.tag, notificationId)
                }
            }
        }
        runCatching {
            context.getSystemService(TelecomManager::class.java)?.cancelMissedCallsNotification()
        }
    }
}
