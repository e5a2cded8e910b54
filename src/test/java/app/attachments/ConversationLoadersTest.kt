/*
 * Checks loadConversations and searchThreadIds against in-memory SMS and MMS providers. Each test
 * seeds three SMS from two numbers and one image MMS from a third. The expected order, snippets,
 * unread counts and date pin down how the loader merges both stores into newest-first threads.
 */
package app.attachments

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import android.provider.Telephony
import androidx.test.core.app.ApplicationProvider
import app.sms.SmsMmsReader
import standin.provider.SmsMmsProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationLoadersTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val reader by lazy { SmsMmsReader(app) }

    @Before
    fun setUp() {
        // Each test starts from cleared process state and fresh providers under the sms, mms and
        // mms-sms authorities. This way threadIdFor and the inserts see no earlier rows.
        testsupport.forgetProcessState()
        for (authority in listOf("sms", "mms", "mms-sms")) Robolectric.buildContentProvider(SmsMmsProvider::class.java).create(authority)
    }

    /**
     * Inserts one SMS into the thread that threadIdFor gives the address, storing read as 1 or 0.
     */
    private fun text(address: String, body: String, date: Long, type: Int, read: Boolean) {
        app.contentResolver.insert(Telephony.Sms.CONTENT_URI, ContentValues().apply {
            put("thread_id", reader.threadIdFor(address)); put("address", address); put("body", body)
            put("date", date); put("type", type); put("read", if (read) 1 else 0)
        })
    }

    @Test
    fun threadsComeNewestFirstWithSnippetAndUnreadCount() {
        text("5550001", "hi", 1_000, Telephony.Sms.MESSAGE_TYPE_INBOX, read = false)
        text("5550001", "are you there?", 2_000, Telephony.Sms.MESSAGE_TYPE_INBOX, read = false)
        text("5550002", "on my way", 3_000, Telephony.Sms.MESSAGE_TYPE_SENT, read = true)
        // A photo from a third number, dated in seconds as MMS are.
        val mms = app.contentResolver.insert(Uri.parse("content://mms"), ContentValues().apply {
            // A date of 4 seconds is 4000 ms once converted. That is newer than the SMS at 3000
            // ms, so this thread must come first, as the assertion on its date checks.
            put("thread_id", reader.threadIdFor("5550003")); put("date", 4L); put("read", 0); put("msg_box", Telephony.Mms.MESSAGE_BOX_INBOX)
        })!!
        val id = mms.lastPathSegment!!
        app.contentResolver.insert(Uri.parse("content://mms/$id/addr"), ContentValues().apply { put("address", "5550003"); put("type", 137) })
        // The MMS has a single image/jpeg part and no text part, and the snippet "Photo" is
        // expected for it.
        app.contentResolver.insert(Uri.parse("content://mms/part"), ContentValues().apply { put("mid", id.toLong()); put("ct", "image/jpeg") })

        val list = loadConversations(reader)
        assertEquals(listOf("5550003", "5550002", "5550001"), list.map { it.address })
        assertEquals(listOf("Photo", "on my way", "are you there?"), list.map { it.snippet })
        // The unread MMS gives 1, the sent read SMS gives 0, and the two unread inbox texts give
        // 2.
        assertEquals(listOf(1, 0, 2), list.map { it.unreadCount })
        assertEquals(4_000L, list[0].date)

        // Only the body "are you there?" contains "there", so only thread 5550001 is expected.
        assertEquals(setOf(reader.threadIdFor("5550001")), searchThreadIds(reader, "there"))
    }
}
