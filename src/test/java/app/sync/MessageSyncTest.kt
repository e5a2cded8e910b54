/*
 * Runs MessageSync's history backfill against SMS/MMS content providers registered under
 * Robolectric and an in-process BackendServer, then reads back through Services what the server
 * stored. setUp must point Services at the server and sign in before any sync call, and tearDown
 * signs out and stops the server.
 */
package app.sync

import android.content.ContentValues
import android.provider.Telephony
import androidx.test.core.app.ApplicationProvider
import app.callerid.Services
import backend.BackendServer
import com.clerk.api.Clerk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.provider.SmsMmsProvider

@RunWith(RobolectricTestRunner::class)
class MessageSyncTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, started here on
     * a port the system picks.
     */
    private val server = BackendServer().start()
    private val day = 24 * 60 * 60 * 1000L

    @Before fun setUp() {
        // One SmsMmsProvider class is registered under all three authorities, so the inbox and
        // sent URIs used below resolve to it.
        for (authority in listOf("sms", "mms", "mms-sms")) Robolectric.buildContentProvider(SmsMmsProvider::class.java).create(authority)
        Services.baseUrl = server.baseUrl
        Clerk.signIn("user@example.com")
    }

    @After fun tearDown() {
        Clerk.signOut()
        server.stop()
    }

    private fun addText(box: android.net.Uri, body: String, date: Long) {
        context.contentResolver.insert(box, ContentValues().apply {
            put(Telephony.Sms.ADDRESS, "5551234567")
            put(Telephony.Sms.BODY, body)
            put(Telephony.Sms.DATE, date)
        })
    }

    @Test
    fun backfillUploadsOnlyTheRecentTextsUpToTheLimitAndOnlyOnce() {
        val now = System.currentTimeMillis()
        addText(Telephony.Sms.Inbox.CONTENT_URI, "old", now - 10 * day)
        addText(Telephony.Sms.Inbox.CONTENT_URI, "hello", now - day)
        addText(Telephony.Sms.Sent.CONTENT_URI, "hi back", now - 1000)
        val sync = MessageSync(context)
        // Each call yields 1 and the server ends with only the two newer texts, so the ten-day-old
        // text is never uploaded and neither newer text is stored twice.
        assertEquals(1, runBlocking { sync.backfillHistory(4, 1) }.getOrThrow())
        assertEquals(1, runBlocking { sync.backfillHistory(4, 200) }.getOrThrow())
        val stored = runBlocking { Services.getLookupService().getMessages(null, 100) }.messages
        // Sorting by sentAt keeps the check independent of the order the server returns; inbox
        // texts must come back inbound and sent-box texts outbound.
        assertEquals(listOf("hi back" to "outbound", "hello" to "inbound"), stored.sortedByDescending { it.sentAt }.map { it.body to it.direction })
    }

    @Test
    fun withoutTheServerTheBackfillFails() {
        // Nothing this test starts listens at this address, so the upload has no server to reach.
        Services.baseUrl = "http://127.0.0.1:9/"
        addText(Telephony.Sms.Inbox.CONTENT_URI, "hello", System.currentTimeMillis())
        assertEquals(true, runBlocking { MessageSync(context).backfillHistory() }.isFailure)
    }
}
