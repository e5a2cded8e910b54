package app.sms

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Telephony
import androidx.core.app.RemoteInput
import androidx.test.core.app.ApplicationProvider
import app.contacts4.MessageNotifier
import app.dornerex.phone.telephony.HeadlessSmsSendService
import app.dornerex.phone.telephony.SmsDeliverReceiver
import app.settings.AppSettings
import standin.provider.SmsMmsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import android.telephony.SmsManager

@RunWith(RobolectricTestRunner::class)
class IncomingSmsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        for (authority in listOf("sms", "mms", "mms-sms")) Robolectric.buildContentProvider(SmsMmsProvider::class.java).create(authority)
        // Granted so that the notifier is allowed to post notifications.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Cleared so that messages kept from earlier tests don't appear in this test's
        // notifications.
        MessageNotifier.messagesByAddress.clear()
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams()
    }

    @Test
    fun deliveredTextIsStoredAndNotifiedAndQuickReplySendsTheAnswer() {
        deliver("+15551234567", "See you at 6?")

        // A null selection and null arguments read every stored text.
        val inbox = SmsMmsReader(app).querySms(null, null)
        assertEquals(1, inbox.size)
        assertEquals("+15551234567", inbox[0].address)
        assertEquals("See you at 6?", inbox[0].body)
        assertEquals(true, inbox[0].incoming)
        // A delivered text is stored as incoming and unread.
        assertEquals(false, inbox[0].read)

        val nm = app.getSystemService(NotificationManager::class.java)
        // single fails if the messages channel holds zero notifications or more than one.
        val posted = shadowOf(nm).allNotifications.single { it.channelId == "messages" }
        val style = androidx.core.app.NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(posted)!!
        assertEquals("See you at 6?", style.messages.single().text.toString())

        // The user answers from the notification's Reply action.
        val reply = posted.actions.single { it.title == "Reply" }
        val fillIn = Intent()
        // The fill-in intent carries the typed answer under the key reply; the app finds it only
        // if the Reply action's RemoteInput uses that same key.
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("reply").build()), fillIn, Bundle().apply { putCharSequence("reply", "Yes") })
        reply.actionIntent.send(app, 0, fillIn)
        // Runs what the PendingIntent queued on the main looper.
        ShadowLooper.idleMainLooper()

        val sms = shadowOf(SmsManager.getDefault())
        val sent = waitFor { sms.lastSentTextMessageParams }
        assertEquals("+15551234567", sent.destinationAddress)
        assertEquals("Yes", sent.text)
        // The reply is stored as a sent-type row in the same thread as the incoming text.
        val stored = waitFor { SmsMmsReader(app).querySms("${Telephony.Sms.TYPE} = ?", arrayOf("${Telephony.Sms.MESSAGE_TYPE_SENT}")).firstOrNull() }
        assertEquals("Yes", stored.body)
        assertEquals(inbox[0].threadId, stored.threadId)
        // The conversation is re-posted with the reply in it (waited for here, so that the post
        // doesn't land in the next test's notifications).
        waitFor {
            shadowOf(nm).allNotifications.singleOrNull { it.channelId == "messages" }
                ?.let { androidx.core.app.NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(it) }
                ?.takeIf { it.messages.size == 2 }
        }
    }

    @Test
    fun noNotificationWhenTextsAreOffOrTheThreadIsOpen() {
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        AppSettings.messagesEnabled.set(false)
        deliver("5550001111", "one")
        AppSettings.messagesEnabled.set(true)
        // The active address is written differently from the delivered number, so suppression has
        // to match both forms of the same number.
        MessageNotifier.activeAddress = "+1 555 000 1111"
        try {
            deliver("5550001111", "two")
        } finally {
            // Reset even if delivery throws, so that later tests still get notifications.
            MessageNotifier.activeAddress = null
        }
        // Robolectric keeps what is posted in one map for the JVM, where an earlier test's background
        // sync can still post its sign-in notice: only the texts' notifications count here.
        assertEquals(0, nm.allNotifications.count { it.channelId == "messages" })
        // Both texts are stored even though neither was notified; the newest is listed first.
        assertEquals(listOf("two", "one"), SmsMmsReader(app).querySms(null, null).map { it.body })
        // Another number still notifies.
        deliver("5550002222", "three")
        // Exactly one notification for the other number shows that the suppression applied only to
        // the open thread.
        assertEquals(1, nm.allNotifications.count { it.channelId == "messages" })
    }

    /**
     * The format extra 3gpp tells the receiver to parse the PDU as GSM.
     */
    private fun deliver(from: String, text: String) = SmsDeliverReceiver().onReceive(app, Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
        .putExtra("pdus", arrayOf<Any>(deliverPdu(from, text))).putExtra("format", "3gpp"))

    @Test
    fun respondViaMessageSendsTheText() {
        val intent = Intent("android.intent.action.RESPOND_VIA_MESSAGE", android.net.Uri.parse("smsto:5557654321"))
            .putExtra(Intent.EXTRA_TEXT, "Can't talk now")
        // create, then startCommand, runs onStartCommand with the intent the service was built
        // with.
        Robolectric.buildService(HeadlessSmsSendService::class.java, intent).create().startCommand(0, 1)
        val sent = waitFor { shadowOf(SmsManager.getDefault()).lastSentTextMessageParams }
        assertEquals("5557654321", sent.destinationAddress)
        assertEquals("Can't talk now", sent.text)
        assertEquals("Can't talk now", waitFor { SmsMmsReader(app).querySms(null, null).firstOrNull() }.body)
    }

    /**
     * Tries up to 100 times, running the main looper and then sleeping 50 ms after each miss, so
     * it waits about five seconds at most; after that, assertNotNull fails the test if the value
     * is still null.
     */
    private fun <T> waitFor(get: () -> T?): T {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            get()?.let { return it }
            Thread.sleep(50)
        }
        return assertNotNull(get()).let { get()!! }
    }

    companion object {
        /** A GSM SMS-DELIVER PDU from [from] carrying [text] in UCS-2. */
        fun deliverPdu(from: String, text: String): ByteArray {
            // Only the digits are encoded; a leading plus sign only selects the type byte written
            // below.
            val digits = from.filter { it.isDigit() }
            val out = java.io.ByteArrayOutputStream()
            out.write(0x00) // no SMSC
            out.write(0x04) // SMS-DELIVER
            // The length byte counts digits, not bytes: 11 for +15551234567.
            out.write(digits.length)
            out.write(if (from.startsWith("+")) 0x91 else 0x81)
            (digits + if (digits.length % 2 == 1) "F" else "").chunked(2).forEach { out.write(Integer.parseInt("${it[1]}${it[0]}", 16)) }
            out.write(0x00) // PID
            out.write(0x08) // UCS-2
            out.write(byteArrayOf(0x62, 0x21, 0x61, 0x41, 0x30, 0x00, 0x00)) // time stamp
            // UTF-16BE takes two bytes for each character of these texts, so See you at 6? becomes
            // 26 bytes; the length byte written next counts bytes.
            val ud = text.toByteArray(Charsets.UTF_16BE)
            out.write(ud.size)
            out.write(ud)
            return out.toByteArray()
        }
    }
}
