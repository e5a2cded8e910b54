/*
 * Drives ConversationViewModel over in-memory SMS and MMS providers and a "drafts" preferences
 * file. It checks list order, how drafts merge into the list, deletion, and the open thread's
 * reload after a send and after markRead. The model loads off the main thread, so each test
 * repeatedly idles the main looper and sleeps until the state it expects appears, for at most 50
 * rounds.
 */
package app.attachments

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.provider.Telephony
import androidx.test.core.app.ApplicationProvider
import app.sms.MessageSender
import app.sms.SmsMmsReader
import standin.provider.SmsMmsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ConversationViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val reader by lazy { SmsMmsReader(app) }

    @Before
    fun setUp() {
        testsupport.forgetProcessState()
        for (authority in listOf("sms", "mms", "mms-sms")) Robolectric.buildContentProvider(SmsMmsProvider::class.java).create(authority)
    }

    private fun text(address: String, body: String, date: Long, read: Boolean) {
        app.contentResolver.insert(Telephony.Sms.CONTENT_URI, ContentValues().apply {
            put("thread_id", reader.threadIdFor(address)); put("address", address); put("body", body)
            put("date", date); put("type", Telephony.Sms.MESSAGE_TYPE_INBOX); put("read", if (read) 1 else 0)
        })
    }

    /**
     * Stops early once loading is over and the list is non-empty. Otherwise it returns after 50
     * rounds of about 20 ms each, and the caller's assertions decide.
     */
    private fun idle(vm: ConversationViewModel) {
        // The loads hop to the IO dispatcher and back to the main looper.
        repeat(50) {
            ShadowLooper.idleMainLooper()
            if (!vm.loading.value && vm.conversations.value.isNotEmpty()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun unreadThreadsComeFirstThenNewest() {
        text("5550001", "old unread", 1_000, read = false)
        text("5550002", "newest, read", 3_000, read = true)
        text("5550003", "newer unread", 2_000, read = false)
        val vm = ConversationViewModel(app)
        idle(vm)
        // Unread threads come before read ones, and each group runs newest first. So 5550003
        // (unread, 2000) precedes 5550001 (unread, 1000), and 5550002 (read, 3000) comes last even
        // though it is newest.
        assertEquals(listOf("5550003", "5550001", "5550002"), vm.conversations.value.map { it.address })
    }

    @Test
    fun draftsJoinTheirThreadOrStandAlone() {
        text("5550001", "hi", 1_000, read = true)
        val tid = reader.threadIdFor("5550001")
        // A draft is keyed by its thread id as a string. A thread with no messages also needs a
        // "<id>.addr" key holding comma-separated recipients.
        app.getSharedPreferences("drafts", Context.MODE_PRIVATE).edit()
            .putString("$tid", "see you")
            // A draft for a thread with no messages yet, to two numbers.
            .putString("77", "new plan").putString("77.addr", " 5550009, ,5550008")
            // Blank drafts and drafts without an address of their own are no entries.
            .putString("78", "  ").putString("78.addr", "5550007")
            .putString("79", "lost")
            .apply()
        val vm = ConversationViewModel(app)
        idle(vm)
        val list = vm.conversations.value
        // Only two entries are expected. Draft 78 is blank and draft 79 has no address key, so
        // both are dropped.
        assertEquals(listOf(77L, tid), list.map { it.threadId })
        assertEquals("new plan", list[0].draft)
        assertEquals("5550009", list[0].address)
        // The address list is split on commas, trimmed, and its blank items dropped: " 5550009,
        // ,5550008" gives two numbers, and the first becomes the address.
        assertEquals(listOf("5550009", "5550008"), list[0].recipients)
        assertEquals("see you", list[1].draft)
    }

    @Test
    fun deleteRemovesTheThreadAndItsDraft() {
        text("5550001", "hi", 1_000, read = true)
        text("5550002", "yo", 2_000, read = true)
        val tid = reader.threadIdFor("5550002")
        app.getSharedPreferences("drafts", Context.MODE_PRIVATE).edit().putString("$tid", "later").apply()
        val vm = ConversationViewModel(app)
        idle(vm)
        vm.deleteConversations(listOf(tid))
        // Deletion also runs asynchronously, so the test waits until the list holds one thread.
        repeat(50) { ShadowLooper.idleMainLooper(); if (vm.conversations.value.size == 1) return@repeat; Thread.sleep(20) }
        assertEquals(listOf("5550001"), vm.conversations.value.map { it.address })
        // Both the provider rows and the draft key must be gone, not just the in-memory entry.
        assertTrue(reader.querySms(null, null).none { it.threadId == tid })
        assertTrue(app.getSharedPreferences("drafts", Context.MODE_PRIVATE).getString("$tid", null) == null)
    }

    @Test
    fun openThreadShowsATextSentToItAndReadClearsTheUnreadCount() {
        text("5550001", "hi there", 1_000, read = false)
        val tid = reader.threadIdFor("5550001")
        val vm = ConversationViewModel(app)
        idle(vm)
        assertEquals(1, vm.conversations.value.single().unreadCount)
        // load runs under runBlocking, so it has finished before messages is read.
        kotlinx.coroutines.runBlocking { vm.load(tid, "5550001", false) }
        assertEquals(listOf("hi there"), vm.messages.value.map { it.body })

        MessageSender.send(tid, app, "hello back", "5550001")
        // The provider's change reloads the open thread.
        repeat(50) { ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS); if (vm.messages.value.size == 2) return@repeat; Thread.sleep(20) }
        // The sent reply is expected at the head of messages, so newer messages come first.
        val sent = vm.messages.value.first()
        assertEquals("hello back", sent.body)
        assertEquals(false, sent.isIncoming)
        // The shadow SmsManager records the last text sent, which proves the reply went to the
        // thread's number.
        assertEquals("5550001", org.robolectric.Shadows.shadowOf(android.telephony.SmsManager.getDefault()).lastSentTextMessageParams.destinationAddress)

        vm.markRead(vm.messages.value)
        // The unread count in the list must drop to 0 once the loaded messages are marked read.
        repeat(50) { ShadowLooper.idleMainLooper(); if (vm.conversations.value.single().unreadCount == 0) return@repeat; Thread.sleep(20) }
        assertEquals(0, vm.conversations.value.single().unreadCount)
    }
}
