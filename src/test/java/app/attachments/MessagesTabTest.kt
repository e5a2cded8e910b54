/*
 * Drives MainActivity's Messages tab under Robolectric through an empty Compose rule, so each test
 * launches the activity itself through ActivityScenario. A test first seeds SMS rows with text(),
 * then launches with showMessages() or with an explicit intent. It waits for a given text to
 * appear, acts on nodes, and checks the result by on-screen position, by rows read back through
 * SmsMmsReader, or by what the shadow SmsManager last received. setUp resets shared state and
 * registers fresh SMS/MMS providers before any row is written, and tearDown closes the scenario
 * only when one was launched.
 */
package app.attachments

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import android.telephony.SmsManager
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
import app.dornerex.phone.MainActivity
import app.settings.AppSettings
import app.sms.SmsMmsReader
import app.ui2.requiredPermissions
import com.google.android.mms.pdu_alt.PduParser
import com.google.android.mms.pdu_alt.SendReq
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import androidx.compose.ui.test.hasClickAction
import standin.provider.ContactsProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.provider.SmsMmsProvider

/** The Messages tab through MainActivity, on texts the test stores in the SMS/MMS provider stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class MessagesTabTest {
    /**
     * The rule starts no activity of its own, so its node finders only work once a test has
     * launched MainActivity.
     */
    @get:Rule val rule = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Built lazily on first use, which in every test comes after setUp has registered the
     * providers it reads from.
     */
    private val reader by lazy { SmsMmsReader(app) }
    /**
     * Assigned only when a test launches the activity, so a test that fails before launching
     * leaves it unset; tearDown checks for that.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun setUp() {
        // SmsManager.getDefault() outlives a test, and so would the last MMS it was handed.
        shadowOf(SmsManager.getDefault()).clearLastSentMultimediaMessageParams()
        testsupport.forgetProcessState()
        AppSettings.setRole("main")
        AppSettings.markLimitedSeen()
        // One provider instance is built and registered for each of the three authorities, so sms,
        // mms and mms-sms URIs all resolve before any test inserts or queries.
        for (authority in listOf("sms", "mms", "mms-sms")) Robolectric.buildContentProvider(SmsMmsProvider::class.java).create(authority)
    }

    @After
    fun tearDown() {
        if (::scenario.isInitialized) scenario.close()
    }

    /**
     * Inserts one SMS row straight into the provider; read is stored as 1 or 0, and type defaults
     * to an incoming text.
     */
    private fun text(address: String, body: String, date: Long, read: Boolean, type: Int = Telephony.Sms.MESSAGE_TYPE_INBOX) {
        app.contentResolver.insert(Telephony.Sms.CONTENT_URI, ContentValues().apply {
            // The thread id comes from the reader for the address, so two calls with the same
            // address put both texts in one thread, the way the app will list it.
            put("thread_id", reader.threadIdFor(address)); put("address", address); put("body", body)
            put("date", date); put("type", type); put("read", if (read) 1 else 0)
        })
    }

    /** Starts the app on the Messages tab, as a notification's intent does, and passes the paywall. */
    private fun showMessages() {
        // Granted before launch, since the shadow application answers permission checks only for
        // what it was given.
        shadowOf(app).grantPermissions(*requiredPermissions(false))
        // The open_tab extra picks the tab at start.
        scenario = ActivityScenario.launch(Intent(app, MainActivity::class.java).putExtra("open_tab", "messages"))
        rule.onNodeWithText("Not now").performClick()
    }

    /**
     * Polls for up to 5 seconds. onAllNodesWithText returns an empty list rather than failing when
     * the text is absent, and it tolerates the text appearing on several nodes.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Top edge in root coordinates, so a smaller value means higher on screen; onNodeWithText
     * fails if the text is on no node or on more than one.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    /**
     * Only rows stored as sent count, so a seeded incoming text with the same body never matches.
     */
    private fun sent(): List<String> = reader.querySms(null, null).filter { it.type == Telephony.Sms.MESSAGE_TYPE_SENT }.map { it.body }

    @Test
    fun inboxListsUnreadThreadsFirst() {
        val now = System.currentTimeMillis()
        // Thread 1, which the other tests open (and so mark read), is the read one here.
        text("5550002", "newest, read", now - 1_000, read = true)
        text("5550001", "old unread", now - 3_000, read = false)
        text("5550003", "newer unread", now - 2_000, read = false)
        showMessages()
        waitForText("newest, read")
        // Unread threads come first, newest first among them: "newer unread" at now − 2000 ms sits
        // above "old unread" at now − 3000 ms.
        assertTrue(top("newer unread") < top("old unread"))
        // The read thread comes last, even though its text at now − 1000 ms is the newest of the
        // three.
        assertTrue(top("old unread") < top("newest, read"))
    }

    @Test
    fun openingAThreadShowsItsMessages() {
        val now = System.currentTimeMillis()
        text("5550001", "are you there?", now - 2_000, read = false)
        // A sent reply in the same thread, one second later, so it is the thread's latest text.
        text("5550001", "on my way", now - 1_000, read = true, type = Telephony.Sms.MESSAGE_TYPE_SENT)
        showMessages()
        // The inbox entry is waited on by that latest text; "are you there?" is only checked after
        // the thread is opened.
        waitForText("on my way")
        // The thread is opened by tapping its address.
        rule.onNodeWithText("5550001").performClick()
        waitForText("are you there?")
        rule.onNodeWithText("on my way").assertExists()
    }

    @Test
    fun sendingFromTheThreadStoresASentMessage() {
        text("5550001", "call me", System.currentTimeMillis(), read = false)
        showMessages()
        waitForText("call me")
        rule.onNodeWithText("5550001").performClick()
        waitForText("call me")
        // hasText matches the field by its label, and hasSetTextAction keeps the match to editable
        // fields.
        rule.onNode(hasSetTextAction() and hasText("Message")).performTextInput("calling now")
        rule.onNodeWithContentDescription("Send").performClick()
        // The send is checked in two places: the app's stored sent row here, and the text handed
        // to SmsManager below.
        rule.waitUntil(5_000) { sent() == listOf("calling now") }
        // The shadow keeps the arguments of the latest sendTextMessage call.
        val params = shadowOf(SmsManager.getDefault()).lastSentTextMessageParams
        assertEquals(listOf("5550001", "calling now"), listOf(params.destinationAddress, params.text))
    }

    @Test
    fun aNewMessageToARecipientOpensItsThread() {
        showMessages()
        // Nothing has been seeded, so the inbox shows its empty state before the new-message
        // screen is opened.
        waitForText("No conversations")
        rule.onNodeWithContentDescription("New message").performClick()
        rule.onNode(hasSetTextAction() and hasText("To")).performTextInput("5550009")
        rule.onNode(hasSetTextAction() and hasText("Text message")).performTextInput("hello new")
        rule.onNodeWithContentDescription("Send").performClick()
        // The thread screen shows the sent text under the recipient.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("New message").fetchSemanticsNodes().isEmpty() }
        waitForText("hello new")
        // The Message field is only on the thread screen.
        rule.onNode(hasSetTextAction() and hasText("Message")).assertExists()
        // Exactly one sent row exists, so the send was stored once.
        assertEquals(listOf("hello new"), sent())
    }

    @Test
    fun anSmsLinkOpensTheThreadOfItsNumber() {
        text("5550001", "see you at 8", System.currentTimeMillis(), read = true)
        shadowOf(app).grantPermissions(*requiredPermissions(false))
        // An ACTION_SENDTO intent with an smsto: URI, pointed at MainActivity by class so the
        // scenario can launch it.
        scenario = ActivityScenario.launch(Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("smsto:5550001")).setClass(app, MainActivity::class.java))
        rule.onNodeWithText("Not now").performClick()
        waitForText("see you at 8")
        rule.onNode(hasSetTextAction() and hasText("Message")).assertExists()
        // The request is taken once.
        scenario.onActivity { assertEquals(null, it.pendingSms.value) }
    }

    @Test
    fun multiSelectDeleteRemovesAThread() {
        val now = System.currentTimeMillis()
        text("5550001", "keep me", now - 2_000, read = true)
        text("5550002", "drop me", now - 1_000, read = true)
        showMessages()
        waitForText("drop me")
        // A long press starts selection with this thread as its only member.
        rule.onNodeWithText("5550002").performTouchInput { longClick() }
        rule.onNodeWithText("1 selected").assertExists()
        // The toolbar's Delete is found by content description and the dialog's button below by
        // text, so each finder matches one node.
        rule.onNodeWithContentDescription("Delete").performClick()
        rule.onNodeWithText("Delete conversation?").assertExists()
        rule.onNodeWithText("Delete").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("drop me").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("keep me").assertExists()
        // The deleted thread's row is gone from the provider too, not just from the list.
        assertEquals(listOf("keep me"), reader.querySms(null, null).map { it.body })
    }

    /** Types [text] in the open thread, sends it and reads back the MMS that SmsManager was handed. */
    private fun replyByMms(text: String): SendReq {
        // Cleared first so that the wait below can only be met by this send, not by an earlier
        // one.
        val sms = shadowOf(SmsManager.getDefault())
        sms.clearLastSentMultimediaMessageParams()
        rule.onNode(hasSetTextAction() and hasText("Message")).performTextInput(text)
        rule.onNodeWithContentDescription("Send").performClick()
        rule.waitUntil(5_000) { sms.lastSentMultimediaMessageParams != null }
        // The app writes the PDU to a content URI and hands that URI to SmsManager; the bytes are
        // read back from it here.
        val pdu = app.contentResolver.openInputStream(sms.lastSentMultimediaMessageParams.contentUri)!!.use { it.readBytes() }
        val req = PduParser(pdu, true).parse() as SendReq
        // single() fails unless exactly one part is text/plain, so a reply carrying the text twice
        // or not at all fails here.
        val part = (0 until req.body.partsNum).map { req.body.getPart(it) }.single { String(it.contentType) == "text/plain" }
        assertEquals(text, String(part.data))
        // The reply must also show in the thread before the next step.
        waitForText(text)
        return req
    }

    @Test
    fun aGroupThreadShowsItsMessageAndAReplyGoesToAll() {
        showMessages()
        waitForText("No conversations")
        rule.onNodeWithContentDescription("New message").performClick()
        rule.onNode(hasSetTextAction() and hasText("To")).performTextInput("5550011")
        // Add recipient commits the first number so that the To field can take a second one.
        rule.onNodeWithContentDescription("Add recipient").performClick()
        rule.onNode(hasSetTextAction() and hasText("To")).performTextInput("5550012")
        rule.onNode(hasSetTextAction() and hasText("Text message")).performTextInput("hello both")
        rule.onNodeWithContentDescription("Send").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("New message").fetchSemanticsNodes().isEmpty() }
        waitForText("hello both")
        // With two recipients the reply goes by MMS, addressed to both in the order they were
        // entered.
        assertEquals(listOf("5550011", "5550012"), replyByMms("and again").to.map { it.string })
        // Reopened from the inbox, where it is listed under both, the thread still replies to both.
        rule.onNodeWithContentDescription("Back").performClick()
        // The inbox lists the group thread under both addresses joined by a comma.
        waitForText("5550011, 5550012")
        rule.onNodeWithText("5550011, 5550012").performClick()
        waitForText("hello both")
        assertEquals(listOf("5550011", "5550012"), replyByMms("see you there").to.map { it.string })
    }

    @Test
    fun newMessageSuggestionsShowTheContactsName() {
        // The contacts provider is registered only in this test, which alone reads contacts.
        Robolectric.buildContentProvider(ContactsProvider::class.java).create(ContactsContract.AUTHORITY)
        // An empty raw contact; the id at the end of its URI ties the name row and the number row
        // below to it.
        val rawId = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment
        app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, rawId); put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
            put(StructuredName.DISPLAY_NAME, "Zoe Quill")
        })
        app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, rawId); put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
            put(Phone.NUMBER, "5550077"); put(Phone.TYPE, Phone.TYPE_MOBILE)
        })
        showMessages()
        waitForText("No conversations")
        rule.onNodeWithContentDescription("New message").performClick()
        // Typing part of the name is enough to bring up the suggestion.
        rule.onNode(hasSetTextAction() and hasText("To")).performTextInput("Zoe")
        waitForText("Zoe Quill")
        rule.onNodeWithText("5550077").performClick()
        // The picked number becomes the recipient's chip.
        rule.onNode(hasText("5550077") and hasClickAction()).assertExists()
        // Once the number is picked, the suggestion showing the name is gone.
        rule.onNodeWithText("Zoe Quill").assertDoesNotExist()
    }
}
