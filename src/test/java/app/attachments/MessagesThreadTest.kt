/*
 * Drives the thread screen of MainActivity's Messages tab under Robolectric. Tests seed SMS rows
 * with text() and MMS rows with mms(), or deliver an incoming SMS through SmsDeliverReceiver. They
 * then call openThread(), which launches the app, optionally checks the inbox, and opens the
 * thread of 5550001. Results are checked on screen, in rows read back through SmsMmsReader or the
 * content resolver, in toasts, in the clipboard, or in the PDU handed to the shadow SmsManager,
 * which sentMms() parses. setUp registers the providers before seeding, and tearDown also resets
 * MessageNotifier and the players cache, which are reached statically, so closing the scenario
 * does not clear them.
 */
package app.attachments

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import app.contacts4.MessageNotifier
import app.dornerex.phone.telephony.SmsDeliverReceiver
import app.sms.IncomingSmsTest
import app.ui2.players
import standin.provider.MediaStoreProvider
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicInteger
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
import testsupport.forgetProcessState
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
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowToast
import standin.provider.SmsMmsProvider
import java.io.File

/** The thread screen of the Messages tab through MainActivity, on texts stored in the SMS/MMS provider stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class MessagesThreadTest {
    /**
     * Starts no activity; openThread launches one through ActivityScenario.
     */
    @get:Rule val rule = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Built on first use, after setUp has registered the providers it reads.
     */
    private val reader by lazy { SmsMmsReader(app) }
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun setUp() {
        // SmsManager.getDefault() outlives a test, and so would the last MMS it was handed.
        shadowOf(SmsManager.getDefault()).clearLastSentMultimediaMessageParams()
        forgetProcessState()
        AppSettings.setRole("main")
        AppSettings.markLimitedSeen()
        // One provider per authority, so sms, mms and mms-sms URIs all resolve.
        for (authority in listOf("sms", "mms", "mms-sms")) Robolectric.buildContentProvider(SmsMmsProvider::class.java).create(authority)
    }

    @After
    fun tearDown() {
        // Closed only if the test got as far as launching.
        if (::scenario.isInitialized) scenario.close()
        forgetProcessState()
        // MessageNotifier's fields are reached statically, so they keep their values after the
        // activity closes and are reset here.
        MessageNotifier.messagesByAddress.clear()
        MessageNotifier.activeAddress = null
        MessageNotifier.activeThread = -1L
        // Emptied because aVoiceNotePlaysFromItsBubble seeds this cache by URI.
        players.clear()
    }

    /**
     * The defaults make a read incoming text from 5550001 dated now; tests override only what they
     * check.
     */
    private fun text(body: String, read: Boolean = true, type: Int = Telephony.Sms.MESSAGE_TYPE_INBOX, address: String = "5550001", date: Long = System.currentTimeMillis()) {
        app.contentResolver.insert(Telephony.Sms.CONTENT_URI, ContentValues().apply {
            put("thread_id", reader.threadIdFor(address)); put("address", address); put("body", body)
            put("date", date); put("type", type); put("read", if (read) 1 else 0)
        })
    }

    /** A multimedia message from 5550001 with a part of type [ct] holding [data], and [caption] if given. */
    private fun mms(ct: String, data: ByteArray, caption: String? = null): Uri {
        // The MMS row's date is in seconds, unlike the milliseconds of SMS rows, and its thread is
        // the same one text() uses for 5550001.
        val id = app.contentResolver.insert(Uri.parse("content://mms/inbox"), ContentValues().apply {
            put("thread_id", reader.threadIdFor("5550001")); put("date", System.currentTimeMillis() / 1000); put("read", 1)
        })!!.lastPathSegment
        // One address row under the new message's id links it to 5550001.
        app.contentResolver.insert(Uri.parse("content://mms/$id/addr"), ContentValues().apply { put("address", "5550001"); put("type", 137) })
        // The part row is created with only its content type; its bytes go in through the part
        // URI's output stream next.
        val part = app.contentResolver.insert(Uri.parse("content://mms/$id/part"), ContentValues().apply { put("ct", ct) })!!
        app.contentResolver.openOutputStream(part)!!.use { it.write(data) }
        // The caption is a second, text/plain part held in the text column, which lets tests find
        // the bubble by its text.
        if (caption != null) app.contentResolver.insert(Uri.parse("content://mms/$id/part"), ContentValues().apply { put("ct", "text/plain"); put("text", caption) })
        return part
    }

    /** The MMS handed to SmsManager, once it has been. */
    private fun sentMms(): SendReq {
        val sms = shadowOf(SmsManager.getDefault())
        // Waits up to 15 seconds, longer than the other waits here, for the app to hand over an
        // MMS.
        rule.waitUntil(15_000) { sms.lastSentMultimediaMessageParams != null }
        // The PDU is read from the content URI given to SmsManager and parsed back into a send
        // request.
        val pdu = app.contentResolver.openInputStream(sms.lastSentMultimediaMessageParams.contentUri)!!.use { it.readBytes() }
        return PduParser(pdu, true).parse() as SendReq
    }

    /**
     * An 8×8 blank bitmap encoded as PNG, giving a small but valid image.
     */
    private fun png(): ByteArray =
        ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    /**
     * Calls the receiver directly rather than broadcasting, with one 3GPP PDU from 5550001 built
     * by IncomingSmsTest.
     */
    private fun deliver(text: String) = SmsDeliverReceiver().onReceive(app, Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
        .putExtra("pdus", arrayOf<Any>(IncomingSmsTest.deliverPdu("5550001", text))).putExtra("format", "3gpp"))

    /** Starts the app on the Messages tab and opens the thread of 5550001 once [shown] is listed. */
    private fun openThread(shown: String, inInbox: () -> Unit = {}) {
        // RECORD_AUDIO is added for the voice-note tests.
        shadowOf(app).grantPermissions(*requiredPermissions(false), Manifest.permission.RECORD_AUDIO)
        scenario = ActivityScenario.launch(Intent(app, MainActivity::class.java).putExtra("open_tab", "messages"))
        rule.onNodeWithText("Not now").performClick()
        waitForText(shown)
        // Runs while the inbox is shown, before the thread is opened.
        inInbox()
        rule.onNodeWithText("5550001").performClick()
        // The Message field marks the thread screen; the shown text is then waited for again
        // inside the thread.
        rule.waitUntil(5_000) { rule.onAllNodes(hasSetTextAction() and hasText("Message")).fetchSemanticsNodes().isNotEmpty() }
        waitForText(shown)
    }

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Every stored SMS body, of any type, in the order the provider returns them.
     */
    private fun bodies(): List<String> = reader.querySms(null, null).map { it.body }

    private fun sent(): List<String> = reader.querySms(null, null).filter { it.type == Telephony.Sms.MESSAGE_TYPE_SENT }.map { it.body }

    private fun longPress(text: String) = rule.onNodeWithText(text).performTouchInput { longClick() }

    @Test
    fun aSelectedMessageIsCopiedThenDeleted() {
        text("first note")
        text("second note")
        openThread("second note")
        longPress("first note")
        // The long press opens a menu, and Select turns that message into the selection.
        rule.onNodeWithText("Select").performClick()
        rule.onNodeWithText("1 selected").assertExists()
        rule.onNodeWithText("Copy").performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        // Copy puts the message body on the clipboard as its first item.
        assertEquals("first note", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The message is selected again the same way before it is deleted.
        longPress("first note")
        rule.onNodeWithText("Select").performClick()
        rule.onNodeWithContentDescription("Delete").performClick()
        rule.onNodeWithText("Delete message?").assertExists()
        // The dialog's button is found by text, and the toolbar icon above it by content
        // description.
        rule.onNodeWithText("Delete").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("first note").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("second note").assertExists()
        // Only the other text is left in the provider.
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
        // The forward dialog takes a name or number; Use number sends to the typed number as it
        // is.
        rule.onNode(hasSetTextAction() and hasText("Name or number")).performTextInput("5550042")
        rule.onNodeWithText("Use number").performClick()
        // The original is an incoming row, so sent() holds only the forwarded copy.
        rule.waitUntil(5_000) { sent() == listOf("meet at noon") }
        val params = shadowOf(SmsManager.getDefault()).lastSentTextMessageParams
        assertEquals(listOf("5550042", "meet at noon"), listOf(params.destinationAddress, params.text))
    }

    @Test
    fun openingAThreadMarksItRead() {
        text("unread news", read = false)
        // The inbox shows an unread count of 1 for the thread before it is opened.
        openThread("unread news") { rule.onNodeWithText("1").assertExists() }
        rule.onNodeWithContentDescription("Back").performClick()
        waitForText("unread news")
        // After going back, the count disappears once the thread's read state is reloaded.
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
        // The field is found by its content, so this checks that the draft is back in it.
        rule.onNode(hasSetTextAction() and hasText("half past")).assertExists()
    }

    @Test
    fun aPickedPhotoGoesOutByMms() {
        text("send a pic")
        openThread("send a pic")
        // The picked photo is written as a PNG into the cache, where a file URI can reach it.
        val file = File(app.cacheDir, "picked.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        rule.onNodeWithContentDescription("Attach").performClick()
        rule.onNodeWithText("Gallery").performClick()
        // Idling lets the attach action start the picker request before it is read.
        rule.waitForIdle()
        scenario.onActivity {
            // The shadow activity hands back the latest startActivityForResult request, which the
            // test then answers.
            val request = shadowOf(it).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_PICK_IMAGES, request.intent.action)
            // Answers the picker as the system would, with the file's URI as the result.
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        // The attachment preview, recognised by its remove button, must be in place before typing.
        rule.waitUntil(5_000) { rule.onAllNodesWithContentDescription("Remove attachment").fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction() and hasText("Message")).performTextInput("here")
        rule.onNodeWithContentDescription("Send").performClick()
        val req = sentMms()
        assertEquals(listOf("5550001"), req.to.map { it.string })
        val body = req.body
        // Three parts in order: the SMIL layout, the typed text and the image, which is sent as
        // JPEG even though a PNG was picked.
        assertEquals(listOf("application/smil", "text/plain", "image/jpeg"), (0 until body.partsNum).map { String(body.getPart(it).contentType) })
        // Part 1 is the typed text.
        assertEquals("here", String(body.getPart(1).data))
        // The attachment is cleared after sending.
        rule.onNodeWithContentDescription("Remove attachment").assertDoesNotExist()
        // The app stores what it sends: the photo shows in the thread, sending until SmsManager
        // reports it sent.
        waitForText("Sending…")
        rule.onNodeWithText("here").assertExists()
        // Exactly one MMS row is stored, in the thread of 5550001.
        val stored = app.contentResolver.query(Telephony.Mms.CONTENT_URI, arrayOf("_id", "thread_id"), null, null, null)!!
            .use { c -> c.moveToFirst(); listOf(c.count.toLong(), c.getLong(1)) }
        assertEquals(listOf(1L, reader.threadIdFor("5550001")), stored)
        // Fires the sent PendingIntent with RESULT_OK, as the platform does once the MMS is out,
        // which moves the bubble from Sending… to Sent.
        shadowOf(SmsManager.getDefault()).lastSentMultimediaMessageParams.sentIntent!!.send(app, Activity.RESULT_OK, null)
        waitForText("Sent")
        // The stored image part is looked up by its JPEG type.
        val parts = app.contentResolver.query(Uri.parse("content://mms/part"), arrayOf("_id", "ct"), "ct = 'image/jpeg'", null, null)!!
            .use { c -> c.moveToFirst(); c.getLong(0) }
        val jpeg = app.contentResolver.openInputStream(Uri.parse("content://mms/part/$parts"))!!.use { it.readBytes() }
        // The stored part holds the same bytes that were sent.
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
            // The File choice asks for any content type through ACTION_GET_CONTENT.
            assertEquals(listOf(Intent.ACTION_GET_CONTENT, "*/*"), listOf(request.intent.action, request.intent.type))
            // The file is never created, so reading the picked URI fails.
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(app.cacheDir, "gone.bin"))))
        }
        rule.waitUntil(5_000) {
            // Idling inside the condition lets the main thread post the toast between checks.
            rule.waitForIdle()
            ShadowToast.getTextOfLatestToast() == "❌ File didn't send — please try again."
        }
    }

    @Test
    fun aPickedFileGoesOutByMmsAsItIs() {
        text("send the file")
        openThread("send the file")
        // 32 bytes with the values 0 to 31, so the part's size can be checked exactly.
        val file = File(app.cacheDir, "notes.bin").apply { writeBytes(ByteArray(32) { it.toByte() }) }
        rule.onNodeWithContentDescription("Attach").performClick()
        rule.onNodeWithText("File").performClick()
        rule.waitForIdle()
        scenario.onActivity {
            val request = shadowOf(it).nextStartedActivityForResult
            assertEquals(listOf(Intent.ACTION_GET_CONTENT, "*/*"), listOf(request.intent.action, request.intent.type))
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        val req = sentMms()
        assertEquals(listOf("5550001"), req.to.map { it.string })
        val body = req.body
        // A file whose provider names no type goes as application/octet-stream.
        assertEquals(listOf("application/smil", "application/octet-stream"), (0 until body.partsNum).map { String(body.getPart(it).contentType) })
        // The file goes as it is, all 32 bytes, and there is no text part since nothing was typed.
        assertEquals(32, body.getPart(1).data.size)
    }

    @Test
    fun tappingAFailedTextSendsItAgain() {
        // Stored with the failed type, so the bubble shows the retry label.
        text("did not go", type = Telephony.Sms.MESSAGE_TYPE_FAILED)
        openThread("did not go")
        rule.onNodeWithText("Failed · tap to retry").performClick()
        rule.waitUntil(5_000) { sent() == listOf("did not go") }
        val params = shadowOf(SmsManager.getDefault()).lastSentTextMessageParams
        // The resend goes to the thread's number with the same text.
        assertEquals(listOf("5550001", "did not go"), listOf(params.destinationAddress, params.text))
        // The sent copy takes the failed one's place.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Failed · tap to retry").fetchSemanticsNodes().isEmpty() }
        // Only one row is left, so the failed row is not kept beside the sent one.
        assertEquals(listOf("did not go"), bodies())
    }

    @Test
    fun aVoiceNoteWithNothingRecordedShowsTheFailureToast() {
        text("say it")
        openThread("say it")
        shadowOf(SmsManager.getDefault()).clearLastSentMultimediaMessageParams()
        // The microphone button is found by its emoji label.
        rule.onNodeWithText("🎙").performClick()
        // Sent at once, before anything has been recorded.
        rule.onNodeWithContentDescription("Send recording").performClick()
        rule.waitUntil(5_000) {
            rule.waitForIdle()
            ShadowToast.getTextOfLatestToast() == "❌ Voice message didn't send — please try again."
        }
        // No MMS was handed to SmsManager.
        assertEquals(null, shadowOf(SmsManager.getDefault()).lastSentMultimediaMessageParams)
    }

    @Test
    fun openingAThreadClearsItsNotificationAndATextForItDoesntAlert() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The permission is granted first so the delivered text can post its notification before
        // the app opens.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        deliver("are you up?")
        // One notification for the delivered text.
        assertEquals(1, notifications.allNotifications.size)
        openThread("are you up?")
        // Opening the thread clears it.
        rule.waitUntil(5_000) { notifications.allNotifications.isEmpty() }
        // A second text arrives while the thread is open.
        deliver("hello?")
        // The thread reloads a moment after the provider's change; nothing else moves the clock here.
        rule.waitUntil(5_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            rule.onAllNodesWithText("hello?").fetchSemanticsNodes().isNotEmpty()
        }
        // It shows in the thread but posts no notification.
        assertEquals(0, notifications.allNotifications.size)
    }

    @Test
    fun aVoiceNotePlaysFromItsBubble() {
        // One second of silence, 8 kHz 16-bit mono PCM in a WAV file.
        val pcm = 16_000
        // Worked header: the RIFF size is 36 + 16000 = 16036. The fmt chunk of 16 bytes gives
        // format 1 (PCM), 1 channel, 8000 Hz, a byte rate of 8000 × 2 = 16000, block align 2 and
        // 16 bits. A data chunk of 16000 bytes follows, one second at that rate.
        val wav = ByteBuffer.allocate(44 + pcm).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + pcm)
            .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8_000).putInt(16_000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(pcm).array()
        text("listen to this")
        val note = mms("audio/wav", wav)
        // The bubble reads the length from its cache first; a lookup off the main thread would
        // come back, under the compose test's dispatcher, on that thread, where the player can't go.
        players[note.toString()] = 1_000L
        openThread("listen to this")
        val played = AtomicInteger()
        // Counts every byte the player writes to an AudioTrack.
        val speaker = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ -> played.addAndGet(data.size) }
        ShadowAudioTrack.addAudioDataListener(speaker)
        try {
            rule.onNodeWithContentDescription("Play voice message").performClick()
            // The player works on its own thread against the test's clock, which is moved on here.
            rule.waitUntil(10_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                // Playback is done once at least all 16000 PCM bytes have been written.
                played.get() >= pcm
            }
        } finally {
            // Removed in finally, since the listener sits on ShadowAudioTrack's static list and
            // would otherwise hear later tests.
            ShadowAudioTrack.removeAudioDataListener(speaker)
        }
    }

    @Test
    fun anImageIsSavedToTheGalleryFromTheViewer() {
        // The media provider is registered so that the viewer's save has somewhere to write.
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media")
        val png = png()
        mms("image/png", png, caption = "the view")
        openThread("the view")
        // The photo is the clickable inside its bubble.
        rule.onNode(hasClickAction() and hasAnyAncestor(hasText("the view"))).performClick()
        // The viewer opened by the tap offers the save.
        rule.onNodeWithText("Save to Photos").performClick()
        rule.waitUntil(5_000) {
            rule.waitForIdle()
            ShadowToast.getTextOfLatestToast() == "Saved to Photos"
        }
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("mime_type", "_data"), null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("image/png", it.getString(0))
            // The saved file holds the PNG bytes unchanged, under the PNG type.
            assertEquals(png.toList(), File(it.getString(1)).readBytes().toList())
        }
    }

    @Test
    fun scrollingUpLoadsOlderMessages() {
        val now = System.currentTimeMillis()
        // 60 texts one second apart: note 1 at now − 59 s is the oldest, and note 60 at now is the
        // newest.
        for (i in 1..60) text("note $i", date = now - (60 - i) * 1_000L)
        openThread("note 60")
        // Only the newest 50, note 11 to note 60, are loaded at first.
        rule.onNodeWithText("note 10").assertDoesNotExist()
        val list = rule.onNode(hasScrollToIndexAction())
        // The newest 50 texts and their day header; the header, at the top, is the last item.
        list.performScrollToIndex(50)
        // performScrollToNode throws while note 1 is not in the list, so it is retried until the
        // older page has loaded.
        rule.waitUntil(5_000) { runCatching { list.performScrollToNode(hasText("note 1")) }.isSuccess }
    }

    @Test
    @Config(qualifiers = "w320dp-h1400dp")
    fun aSelectedPhotoIsForwardedAsAPicture() {
        mms("image/png", png(), caption = "look")
        openThread("look")
        // Long-pressing the photo selects its message directly.
        rule.onNode(hasClickAction() and hasAnyAncestor(hasText("look"))).performTouchInput { longClick() }
        rule.onNodeWithText("1 selected").assertExists()
        rule.onNodeWithText("Forward").performClick()
        rule.onNode(hasSetTextAction() and hasText("Name or number")).performTextInput("5550042")
        rule.onNodeWithText("Use number").performClick()
        val req = sentMms()
        assertEquals(listOf("5550042"), req.to.map { it.string })
        // The PNG goes out as JPEG to the forward's number, with the caption as its text part.
        assertEquals(listOf("application/smil", "text/plain", "image/jpeg"), (0 until req.body.partsNum).map { String(req.body.getPart(it).contentType) })
        assertEquals("look", String(req.body.getPart(1).data))
    }
}
