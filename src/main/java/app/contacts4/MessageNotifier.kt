package app.contacts4

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import app.contacts2.PhoneNumberNormalizer
import app.settings.AppSettings
import app.dornerex.phone.MainActivity
import app.dornerex.phone.R
import app.dornerex.phone.notify.MessageReplyReceiver
import app.stripe.diag.AppLog
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds per-conversation message history for notifications; the map is shared across threads and
 * each list is guarded by its own monitor.
 */
object MessageNotifier {

    /** Per-key message history, kept until the conversation's notifications are cancelled. */
    val messagesByAddress = ConcurrentHashMap<String, MutableList<MessageEntry>>()
    const val MAX_HISTORY = 8

    /**
     * Keeps at most MAX_HISTORY entries per key by dropping the oldest. Returns a copy, so callers
     * can iterate it without holding the lock.
     */
    fun addMessage(address: String, msg: MessageEntry): List<MessageEntry> {
        val list = messagesByAddress.getOrPut(address) { ArrayList() }
        synchronized(list) {
            list.add(msg)
            while (list.size > MAX_HISTORY) list.removeAt(0)
            return list.toList()
        }
    }

    /** Address and thread id of the conversation open in-app; incoming messages for it don't notify. */
    @JvmField @Volatile var activeAddress: String? = null
    /**
     * -1 means no group thread is open; any id >= 0 marks a group conversation.
     */
    @JvmField @Volatile var activeThread: Long = -1L

    /**
     * The conversation [address] (with [threadId] for a group) is now open in the app: its
     * notification and the history behind it are cleared.
     */
    fun setConversationOpenState(context: Context, address: String, threadId: Long) {
        AppLog.log("notify", "conversation open: ${AppLog.redact(address)} thread=$threadId")
        cancelNotifications(context, address, threadId)
    }

    /** History/notification key: "t<threadId>" for group threads, else the normalized address. */
    fun threadKey(threadId: Long, address: String): String =
        if (threadId >= 0) "t${threadId}" else PhoneNumberNormalizer.normalize(address)

    fun notifyIncoming(context: Context, address: String, body: String, threadId: Long = -1) {
        // Class and method of whoever called this function, for the log line
        val caller = Throwable().stackTrace.getOrNull(1)
            ?.let { "${it.className.substringAfterLast('.')}.${it.methodName}" } ?: "?"
        AppLog.log("notify", "notifyIncoming from=${AppLog.redact(address)} thread=$threadId — caller: $caller")
        // Without permission, the message is not recorded in history either.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) return
        // Master kill-switch: with the Text messages feature off, Phone shows NO message
        // notifications.
        if (!AppSettings.messagesEnabled.state.value) {
            AppLog.log("notify", "incoming suppressed — Text messages feature is off")
            return
        }
        // Group notifications only suppress when THAT group is the open thread —
        // a one-to-one thread being open must not swallow a group's notifications.
        val suppressed = if (threadId >= 0) threadId == activeThread
                         else activeAddress?.let { PhoneNumberNormalizer.normalize(it) } == PhoneNumberNormalizer.normalize(address)
        // Suppressed messages are not added to history, so the next notification for this
        // conversation won't show them.
        if (suppressed) return
        val key = threadKey(threadId, address)
        val messages = addMessage(key, MessageEntry(body, System.currentTimeMillis(), fromUser = false, fromAddress = address))
        showNotification(context, address, key, messages, alert = true, threadId = threadId)
    }

    fun cancelNotifications(context: Context, address: String, threadId: Long = -1) {
        val nm = NotificationManagerCompat.from(context)
        val keys = buildList {
            add(threadKey(-1, address))
            if (threadId >= 0) add(threadKey(threadId, address))
        }
        // Both the address key and the group key are cleared, because a caller may not know which
        // one the notification was posted under.
        for (k in keys) {
            messagesByAddress.remove(k)
            // Must match the id formula in showNotification, or the wrong notification is
            // cancelled.
            val notifId = (k.hashCode() and 0x7FFFFFFF) % 100_000 + 2_000
            nm.cancel(notifId)
        }
    }

    /**
     * Appends a failure note for an unsent quick reply to the conversation and re-posts
     * its notification.
     */
    fun notifyReplyFailed(context: Context, address: String, replyText: String) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) return
        val key = threadKey(-1, address)
        val msg = MessageEntry(
            text = "⚠️ Didn't send: “$replyText” — open the app to try again",
            timestamp = System.currentTimeMillis(),
            fromUser = true,
        )
        showNotification(context, address, key, addMessage(key, msg), alert = true)
    }

    /** Posts the conversation notification; with [alert] false it is re-posted silently. */
    fun showNotification(context: Context, address: String, key: String, messages: List<MessageEntry>, alert: Boolean, threadId: Long = -1) {
        val isGroup = threadId >= 0
        val selfPerson = Person.Builder().setName("You").setIcon(null).setKey(null).build()
        val style = NotificationCompat.MessagingStyle(selfPerson).setGroupConversation(isGroup)

        // other senders render as Person entries, built once per address
        val personCache = HashMap<String, Person>()
        for (m in messages) {
            val person = if (m.fromUser) {
                null
            } else {
                // Entries with no fromAddress, such as failure notes, are shown as coming from the
                // conversation's address.
                val addr = m.fromAddress ?: address
                personCache.getOrPut(addr) {
                    val name = ContactUtils.lookupContactName(context, addr) ?: addr
                    Person.Builder()
                        .setName(name)
                        .setIcon(IconCompat.createWithAdaptiveBitmap(ContactUtils.loadAvatar(context, addr, name)))
                        .setKey(PhoneNumberNormalizer.normalize(addr))
                        .build()
                }
            }
            style.addMessage(m.text, m.timestamp, person)
        }

        // The mask clears the sign bit, so ids fall in 2000..101999. For example, hashCode -5
        // masks to 2147483643, and 83643 + 2000 = 85643. Different keys can map to the same id.
        val notifId = (key.hashCode() and 0x7FFFFFFF) % 100_000 + 2_000

        val openIntent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("open_tab", "messages")
            // group threads are opened by thread id, one-to-one threads by address
            putExtra("open_thread", if (isGroup) "tid:$threadId" else address)
        }
        // Using notifId as the request code keeps each conversation's PendingIntent separate.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one.
        val contentPi = PendingIntent.getActivity(context, notifId, openIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // Only one-to-one threads get the inline reply action; group notifications open the thread.
        val incomingCount = messages.count { !it.fromUser }.coerceAtLeast(1)
        val builder = NotificationCompat.Builder(context, "messages")
            .setSmallIcon(R.drawable.ic_phone)
            .setColor(0xFF2563EB.toInt())
            .setStyle(style)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setNumber(incomingCount)
            .setAutoCancel(true)
            .setContentIntent(contentPi)

        if (!isGroup) {
            val replyIntent = Intent(context, MessageReplyReceiver::class.java).apply {
                putExtra("from", address)
            }
            // Must be mutable so the system can add the RemoteInput text to the intent when the
            // reply is sent.
            val replyPi = PendingIntent.getBroadcast(context, notifId, replyIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

            val remoteInput = RemoteInput.Builder("reply").build()
            val action = NotificationCompat.Action.Builder(
                R.drawable.ic_phone, "Reply", replyPi
            ).addRemoteInput(remoteInput).setAllowGeneratedReplies(true).build()

            builder.addAction(action)
        }

        if (!alert) {
            builder.setOnlyAlertOnce(true)
            builder.setSilent(true)
        }

        NotificationManagerCompat.from(context).notify(notifId, builder.build())
    }
}
