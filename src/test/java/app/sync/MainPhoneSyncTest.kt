package app.sync

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.Telephony
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.callerid.Services
import app.dornerex.phone.MainActivity
import app.dornerex.phone.data.backend.ContactCardDto
import app.dornerex.phone.data.backend.RemoteMessageDto
import app.dornerex.phone.telephony.SmsDeliverReceiver
import app.settings.AppSettings
import app.sms.IncomingSmsTest
import app.sms.SmsMmsReader
import app.ui2.requiredPermissions
import backend.BackendServer
import com.clerk.api.Clerk
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.provider.ContactsProvider
import standin.provider.SmsMmsProvider

/** MessageSync on the main phone, signed in, through MainActivity with the backend and provider stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class MainPhoneSyncTest {
    @get:Rule val rule = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Lazy, so the reader is first built inside a test, after setUp has run.
     */
    private val reader by lazy { SmsMmsReader(app) }
    /**
     * JUnit makes a new instance for every test, so each test gets its own server, started at
     * construction and stopped in tearDown.
     */
    private val server = BackendServer().start()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before fun setUp() {
        testsupport.forgetProcessState()
        for (authority in listOf("sms", "mms", "mms-sms")) Robolectric.buildContentProvider(SmsMmsProvider::class.java).create(authority)
        Robolectric.buildContentProvider(ContactsProvider::class.java).create(ContactsContract.AUTHORITY)
        Services.baseUrl = server.baseUrl
        Clerk.signIn("user@example.com")
        AppSettings.setRole("main")
        AppSettings.markLimitedSeen()
        // Grants every permission in requiredPermissions(false) before any activity starts.
        shadowOf(app).grantPermissions(*requiredPermissions(false))
    }

    @After fun tearDown() {
        if (::scenario.isInitialized) scenario.close()
        Clerk.signOut()
        server.stop()
    }

    /**
     * Inserts a text in 5550001's thread and returns its row id, taken from the last segment of
     * the inserted URI; read defaults to true.
     */
    private fun text(body: String, type: Int = Telephony.Sms.MESSAGE_TYPE_INBOX, read: Boolean = true): Long =
        app.contentResolver.insert(Telephony.Sms.CONTENT_URI, ContentValues().apply {
            put("thread_id", reader.threadIdFor("5550001")); put("address", "5550001"); put("body", body)
            put("date", System.currentTimeMillis()); put("type", type); put("read", if (read) 1 else 0)
        })!!.lastPathSegment!!.toLong()

    private fun start() {
        scenario = ActivityScenario.launch(Intent(app, MainActivity::class.java).putExtra("open_tab", "messages"))
        rule.onNodeWithText("Not now").performClick()
    }

    /** Starts the app on the Messages tab and opens the thread of 5550001 once [shown] is listed. */
    private fun openThread(shown: String) {
        start()
        waitForText(shown)
        rule.onNodeWithText("5550001").performClick()
        // The Message field appearing shows that the thread screen is open; shown is then checked
        // again inside it.
        rule.waitUntil(5_000) { rule.onAllNodes(hasSetTextAction() and hasText("Message")).fetchSemanticsNodes().isNotEmpty() }
        waitForText(shown)
    }

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Lets the phone's change of its texts settle, as the sync waits for. */
    private fun afterChanges() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    /**
     * Reads up to 100 messages from the server through the same service the app uses.
     */
    private fun cloud(): List<RemoteMessageDto> = runBlocking { Services.getLookupService().getMessages(null, 100) }.messages

    /** Waits for the cloud to pass [check], the main thread running what the app posted to it meanwhile. */
    private fun waitForCloud(check: (List<RemoteMessageDto>) -> Boolean) = rule.waitUntil(10_000) {
        // Idling inside the condition lets main-thread work the app posted run between checks.
        rule.waitForIdle()
        check(cloud())
    }

    @Test
    fun theSyncRunsFromTheAppsStart() {
        val id = text("are you up?")
        // The raw contact's id is the last segment of its URI; the name row and phone row below
        // attach to it.
        val raw = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment
        app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, raw)
            put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
            put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, "Ann Lee")
        })
        app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, raw)
            put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
            put(ContactsContract.CommonDataKinds.Phone.NUMBER, "555-0002")
        })
        start()
        waitForCloud { it.isNotEmpty() }
        // The uploaded id is sms- followed by the provider row id, and the sender's address is
        // kept as stored.
        assertEquals(listOf(listOf("sms-$id", "inbound", "5550001", "are you up?")), cloud().map { listOf(it.appMessageId, it.direction, it.counterparty, it.body) })
        rule.waitUntil(10_000) { server.contacts().isNotEmpty() }
        // The contact goes up as one card with its name and number exactly as entered.
        assertEquals(listOf(ContactCardDto("Ann Lee", listOf("555-0002"))), server.contacts())
    }

    @Test
    fun aReceivedTextReachesTheCloudOnceWithItsId() {
        start()
        SmsDeliverReceiver().onReceive(app, Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
            .putExtra("pdus", arrayOf<Any>(IncomingSmsTest.deliverPdu("5550001", "landed"))).putExtra("format", "3gpp"))
        // The row is already stored when onReceive returns, so its id can be read straight away.
        val id = reader.querySms(null, null).single().id
        // Runs the delayed handling of the new row before the server is polled.
        afterChanges()
        waitForCloud { it.isNotEmpty() }
        assertEquals(listOf(listOf("sms-$id", "inbound", "landed")), cloud().map { listOf(it.appMessageId, it.direction, it.body) })
    }

    @Test
    fun aTextSentFromAThreadReachesTheCloudOnceWithItsId() {
        text("dinner?")
        openThread("dinner?")
        // Waits for the seeded text to be uploaded first, so that the count of two below can only
        // be reached through the reply.
        waitForCloud { it.size == 1 }
        rule.onNode(hasSetTextAction() and hasText("Message")).performTextInput("on my way")
        rule.onNodeWithContentDescription("Send").performClick()
        rule.waitUntil(5_000) { reader.querySms("type = ?", arrayOf("${Telephony.Sms.MESSAGE_TYPE_SENT}")).isNotEmpty() }
        val id = reader.querySms("type = ?", arrayOf("${Telephony.Sms.MESSAGE_TYPE_SENT}")).single().id
        // Two entries means the reply has joined the seeded text on the server.
        waitForCloud { it.size == 2 }
        // The phone's change of its texts runs the background sync too; the text stays one.
        afterChanges()
        // synced_sms_id in sync_prefs reaching the reply's id shows that the background pass has
        // covered it; single below then proves the reply was not uploaded a second time.
        rule.waitUntil(10_000) { app.getSharedPreferences("sync_prefs", 0).getLong("synced_sms_id", 0) >= id }
        assertEquals(listOf("sms-$id", "outbound", "on my way"), cloud().filter { it.body == "on my way" }.single().let { listOf(it.appMessageId, it.direction, it.body) })
    }

    @Test
    fun aSentMmsReachesTheCloudOnceWithItsId() {
        start()
        // The multimedia message as the phone stores one it sent: the message in the sent box,
        // its recipient, its text and its picture.
        val id = app.contentResolver.insert(Telephony.Mms.CONTENT_URI, ContentValues().apply {
            // MMS dates are stored in seconds, unlike the milliseconds used in the SMS rows.
            put("thread_id", reader.threadIdFor("5550001")); put("date", System.currentTimeMillis() / 1000)
            put("msg_box", Telephony.Mms.MESSAGE_BOX_SENT); put("read", 1)
        })!!.lastPathSegment!!.toLong()
        app.contentResolver.insert(Uri.parse("content://mms/$id/addr"), ContentValues().apply { put("address", "5550001"); put("type", 151) })
        app.contentResolver.insert(Uri.parse("content://mms/part"), ContentValues().apply { put("mid", id); put("ct", "text/plain"); put("text", "from the trip") })
        val picture = File(app.filesDir, "part.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The picture part points at a file through _data instead of carrying its bytes in the
        // row.
        app.contentResolver.insert(Uri.parse("content://mms/part"), ContentValues().apply { put("mid", id); put("ct", "image/png"); put("_data", picture.path) })
        afterChanges()
        waitForCloud { it.isNotEmpty() }
        val sent = cloud().single()
        assertEquals(listOf("mms-$id", "outbound", "5550001", "from the trip", "image/png"), listOf(sent.appMessageId, sent.direction, sent.counterparty, sent.body, sent.mediaType))
        // The media id is the last path segment of the returned media URL; the downloaded bytes
        // must match the file's three bytes.
        val bytes = runBlocking { Services.getLookupService().getMedia(sent.mediaUrl!!.substringAfterLast('/')).use { it.bytes() } }
        assertEquals(listOf<Byte>(1, 2, 3), bytes.toList())
    }

    @Test
    fun readingAThreadPostsItsReadState() {
        text("call me", read = false)
        openThread("call me")
        // Opening the thread of an unread text must post a read state keyed by 5550001.
        rule.waitUntil(10_000) { runBlocking { Services.getLookupService().getReadState() }.reads.containsKey("5550001") }
    }

    @Test
    fun deletingATextRemovesItFromTheCloud() {
        val id = text("old news")
        text("keep this")
        openThread("keep this")
        // Both texts must be on the server before the delete, so the wait below sees an actual
        // removal.
        waitForCloud { it.size == 2 }
        // The delete takes four steps: a long-press, then Select, then the Delete icon, then the
        // confirming Delete button.
        rule.onNodeWithText("old news").performTouchInput { longClick() }
        rule.onNodeWithText("Select").performClick()
        rule.onNodeWithContentDescription("Delete").performClick()
        rule.onNodeWithText("Delete").performClick()
        // Polls until no entry carries the deleted text's id.
        waitForCloud { it.none { m -> m.appMessageId == "sms-$id" } }
        assertEquals(listOf("keep this"), cloud().map { it.body })
    }
}
