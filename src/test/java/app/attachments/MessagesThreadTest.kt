package app.attachments

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.provider.Telephony
import android.telephony.SmsManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import testsupport.forgetViewModelFactory
import androidx.test.core.app.ApplicationProvider
import app.dornerex.phone.MainActivity
import app.settings.AppSettings
import app.sms.SmsMmsReader
import app.ui2.requiredPermissions
import com.google.android.mms.pdu_alt.PduParser
import com.google.android.mms.pdu_alt.SendReq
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
import org.robolectric.shadows.ShadowToast
import standin.provider.SmsMmsProvider
import java.io.File

/** The thread screen of the Messages tab through MainActivity, on texts stored in the SMS/MMS provider stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class MessagesThreadTest {
    @get:Rule val rule = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val reader by lazy { SmsMmsReader(app) }
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun setUp() {
        // SmsManager.getDefault() outlives a test, and so would the last MMS it was handed.
        shadowOf(SmsManager.getDefault()).clearLastSentMultimediaMessageParams()
        forgetViewModelFactory()
        AppSettings.setRole("main")
        AppSettings.markLimitedSeen()
        for (authority in listOf("sms", "mms", "mms-sms")) Robolectric.buildContentProvider(SmsMmsProvider::class.java).create(authority)
    }

    @After
    fun tearDown() {
        if (::scenario.isInitialized) scenario.close()
        forgetViewModelFactory()
    }

    private fun text(body: String, read: Boolean = true, type: Int = Telephony.Sms.MESSAGE_TYPE_INBOX, address: String = "5550001") {
        app.contentResolver.insert(Telephony.Sms.CONTENT_URI, ContentValues().apply {
            put("thread_id", reader.threadIdFor(address)); put("address", address); put("body", body)
            put("date", System.currentTimeMillis()); put("type", type); put("read", if (read) 1 else 0)
        })
    }

    /** Starts the app on the Messages tab and opens the thread of 5550001 once [shown] is listed. */
    private fun openThread(shown: String, inInbox: () -> Unit = {}) {
        shadowOf(app).grantPermissions(*requiredPermissions(false), Manifest.permission.RECORD_AUDIO)
        scenario = ActivityScenario.launch(Intent(app, MainActivity::class.java).putExtra("open_tab", "messages"))
        rule.onNodeWithText("Not now").performClick()
        waitForText(shown)
        inInbox()
        rule.onNodeWithText("5550001").performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasSetTextAction() and hasText("Message")).fetchSemanticsNodes().isNotEmpty() }
        waitForText(shown)
    }

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun bodies(): List<String> = reader.querySms(null, null).map { it.body }

    private fun sent(): List<String> = reader.querySms(null, null).filter { it.type == Telephony.Sms.MESSAGE_TYPE_SENT }.map { it.body }

    private fun longPress(text: String) = rule.onNodeWithText(text).performTouchInput { longClick() }

    @Test
    fun aSelectedMessageIsCopiedThenDeleted() {
        text("first note")
        text("second note")
        openThread("second note")
        longPress("first note")
        rule.onNodeWithText("Select").performClick()
        rule.onNodeWithText("1 selected").assertExists()
        rule.onNodeWithText("Copy").performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        assertEquals("first note", clipboard.primaryClip!!.getItemAt(0).text.toString())

        longPress("first note")
        rule.onNodeWithText("Select").performClick()
        rule.onNodeWithContentDescription("Delete").performClick()
        rule.onNodeWithText("Delete message?").assertExists()
        rule.onNodeWithText("Delete").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("first note").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("second note").assertExists()
        assertEquals(listOf("second note"), bodies())
    }

    // A text field in a dialog never idles under Robolectric on windows wider than 320dp
    // (robolectric/robolectric#8460), so this one runs at that width.
    @Test
    @Config(qualifiers = "w320dp-h1400dp")
    fun aForwardedMessageGoesToTheChosenNumber() {
        text("meet at noon")
        openThread("meet at noon")
        longPress("meet at noon")
        rule.onNodeWithText("Forward").performClick()
        rule.onNode(hasSetTextAction() and hasText("Name or number")).performTextInput("5550042")
        rule.onNodeWithText("Use number").performClick()
        rule.waitUntil(5_000) { sent() == listOf("meet at noon") }
        val params = shadowOf(SmsManager.getDefault()).lastSentTextMessageParams
        assertEquals(listOf("5550042", "meet at noon"), listOf(params.destinationAddress, params.text))
    }

    @Test
    fun openingAThreadMarksItRead() {
        text("unread news", read = false)
        openThread("unread news") { rule.onNodeWithText("1").assertExists() }
        rule.onNodeWithContentDescription("Back").performClick()
        waitForText("unread news")
        rule.waitUntil(5_000) { rule.onAllNodesWithText("1").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aTypedTextIsKeptAsADraft() {
        text("what time?")
        openThread("what time?")
        rule.onNode(hasSetTextAction() and hasText("Message")).performTextInput("half past")
        rule.onNodeWithContentDescription("Back").performClick()
        // The inbox shows the draft in place of the last text, and the thread gets it back.
        waitForText("Draft")
        rule.onNodeWithText("half past").assertExists()
        rule.onNodeWithText("5550001").performClick()
        waitForText("what time?")
        rule.onNode(hasSetTextAction() and hasText("half past")).assertExists()
    }

    @Test
    fun aPickedPhotoGoesOutByMms() {
        text("send a pic")
        openThread("send a pic")
        val file = File(app.cacheDir, "picked.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        rule.onNodeWithContentDescription("Attach").performClick()
        rule.onNodeWithText("Gallery").performClick()
        rule.waitForIdle()
        scenario.onActivity {
            val request = shadowOf(it).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_PICK_IMAGES, request.intent.action)
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        rule.waitUntil(5_000) { rule.onAllNodesWithContentDescription("Remove attachment").fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction() and hasText("Message")).performTextInput("here")
        rule.onNodeWithContentDescription("Send").performClick()
        val sms = shadowOf(SmsManager.getDefault())
        rule.waitUntil(15_000) { sms.lastSentMultimediaMessageParams != null }
        val pdu = app.contentResolver.openInputStream(sms.lastSentMultimediaMessageParams.contentUri)!!.use { it.readBytes() }
        val req = PduParser(pdu, true).parse() as SendReq
        assertEquals(listOf("5550001"), req.to.map { it.string })
        val body = req.body
        assertEquals(listOf("application/smil", "text/plain", "image/jpeg"), (0 until body.partsNum).map { String(body.getPart(it).contentType) })
        assertEquals("here", String(body.getPart(1).data))
        rule.onNodeWithContentDescription("Remove attachment").assertDoesNotExist()
        // The app stores what it sends: the photo shows in the thread, sending until SmsManager
        // reports it sent.
        waitForText("Sending…")
        rule.onNodeWithText("here").assertExists()
        val stored = app.contentResolver.query(Telephony.Mms.CONTENT_URI, arrayOf("_id", "thread_id"), null, null, null)!!
            .use { c -> c.moveToFirst(); listOf(c.count.toLong(), c.getLong(1)) }
        assertEquals(listOf(1L, reader.threadIdFor("5550001")), stored)
        sms.lastSentMultimediaMessageParams.sentIntent!!.send(app, Activity.RESULT_OK, null)
        waitForText("Sent")
        val parts = app.contentResolver.query(Uri.parse("content://mms/part"), arrayOf("_id", "ct"), "ct = 'image/jpeg'", null, null)!!
            .use { c -> c.moveToFirst(); c.getLong(0) }
        val jpeg = app.contentResolver.openInputStream(Uri.parse("content://mms/part/$parts"))!!.use { it.readBytes() }
        assertEquals(body.getPart(2).data.toList(), jpeg.toList())
    }

    @Test
    fun aPickedFileThatCantBeReadShowsTheFailureToast() {
        text("send the file")
        openThread("send the file")
        rule.onNodeWithContentDescription("Attach").performClick()
        rule.onNodeWithText("File").performClick()
        rule.waitForIdle()
        scenario.onActivity {
            val request = shadowOf(it).nextStartedActivityForResult
            assertEquals(listOf(Intent.ACTION_GET_CONTENT, "*/*"), listOf(request.intent.action, request.intent.type))
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(app.cacheDir, "gone.bin"))))
        }
        rule.waitUntil(5_000) {
            rule.waitForIdle()
            ShadowToast.getTextOfLatestToast() == "❌ File didn't send — please try again."
        }
    }

    @Test
    fun aPickedFileGoesOutByMmsAsItIs() {
        text("send the file")
        openThread("send the file")
        val file = File(app.cacheDir, "notes.bin").apply { writeBytes(ByteArray(32) { it.toByte() }) }
        rule.onNodeWithContentDescription("Attach").performClick()
        rule.onNodeWithText("File").performClick()
        rule.waitForIdle()
        scenario.onActivity {
            val request = shadowOf(it).nextStartedActivityForResult
            assertEquals(listOf(Intent.ACTION_GET_CONTENT, "*/*"), listOf(request.intent.action, request.intent.type))
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        val sms = shadowOf(SmsManager.getDefault())
        rule.waitUntil(15_000) { sms.lastSentMultimediaMessageParams != null }
        val pdu = app.contentResolver.openInputStream(sms.lastSentMultimediaMessageParams.contentUri)!!.use { it.readBytes() }
        val req = PduParser(pdu, true).parse() as SendReq
        assertEquals(listOf("5550001"), req.to.map { it.string })
        val body = req.body
        // A file whose provider names no type goes as application/octet-stream.
        assertEquals(listOf("application/smil", "application/octet-stream"), (0 until body.partsNum).map { String(body.getPart(it).contentType) })
        assertEquals(32, body.getPart(1).data.size)
    }

    @Test
    fun tappingAFailedTextSendsItAgain() {
        text("did not go", type = Telephony.Sms.MESSAGE_TYPE_FAILED)
        openThread("did not go")
        rule.onNodeWithText("Failed · tap to retry").performClick()
        rule.waitUntil(5_000) { sent() == listOf("did not go") }
        val params = shadowOf(SmsManager.getDefault()).lastSentTextMessageParams
        assertEquals(listOf("5550001", "did not go"), listOf(params.destinationAddress, params.text))
    }

    @Test
    fun aVoiceNoteWithNothingRecordedShowsTheFailureToast() {
        text("say it")
        openThread("say it")
        shadowOf(SmsManager.getDefault()).clearLastSentMultimediaMessageParams()
        rule.onNodeWithText("🎙").performClick()
        rule.onNodeWithContentDescription("Send recording").performClick()
        rule.waitUntil(5_000) {
            rule.waitForIdle()
            ShadowToast.getTextOfLatestToast() == "❌ Voice message didn't send — please try again."
        }
        assertEquals(null, shadowOf(SmsManager.getDefault()).lastSentMultimediaMessageParams)
    }
}
