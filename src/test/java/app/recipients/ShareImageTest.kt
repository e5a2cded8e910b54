package app.recipients

import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Telephony
import android.telephony.SmsManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.dornerex.phone.MainActivity
import app.settings.AppSettings
import app.sms.SmsMmsReader
import com.google.android.mms.pdu_alt.PduParser
import com.google.android.mms.pdu_alt.SendReq
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.provider.SmsMmsProvider
import java.io.File

/** An image shared into the app (ACTION_SEND of an image) goes out by MMS to the recipients picked in "Send image". */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class ShareImageTest {
    /**
     * An empty compose rule has no activity of its own; it finds the Compose content of whichever
     * activity the scenario launches.
     */
    @get:Rule val rule = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Set by share; because it is lateinit, tearDown checks isInitialized before closing it.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun setUp() {
        testsupport.forgetProcessState()
        // SmsManager.getDefault() outlives a test, and so would the last MMS it was handed.
        shadowOf(SmsManager.getDefault()).clearLastSentMultimediaMessageParams()
        // Both settings are written before share launches the activity.
        AppSettings.setRole("main")
        AppSettings.markLimitedSeen()
        for (authority in listOf("sms", "mms", "mms-sms")) Robolectric.buildContentProvider(SmsMmsProvider::class.java).create(authority)
    }

    @After
    fun tearDown() {
        if (::scenario.isInitialized) scenario.close()
    }

    /** Starts the app as the share sheet does, with a PNG the test writes. */
    private fun share() {
        val file = File(app.cacheDir, "shared.png")
        // An 8×8 bitmap is enough to produce a real PNG stream; PNG compression is lossless, so
        // the quality of 100 has no effect.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The intent matches what a share sheet sends: ACTION_SEND, a MIME type and the file as
        // EXTRA_STREAM.
        scenario = ActivityScenario.launch(
            Intent(app, MainActivity::class.java).setAction(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        )
    }

    private fun pendingUri(): Uri? {
        var uri: Uri? = null
        // onActivity runs the block on the main thread and returns only after it, so uri is
        // already set when it is returned.
        scenario.onActivity { uri = it.pendingUri.value }
        return uri
    }

    @Test
    fun aRecentConversationPickedGetsTheImageByMms() {
        val reader = SmsMmsReader(app)
        // An inbox text from 5550007 gives the picker a recent conversation to list; its thread id
        // comes from the reader, so it matches the thread the app derives for that address.
        app.contentResolver.insert(Telephony.Sms.CONTENT_URI, ContentValues().apply {
            put("thread_id", reader.threadIdFor("5550007")); put("address", "5550007"); put("body", "send me the photo")
            put("date", System.currentTimeMillis()); put("type", Telephony.Sms.MESSAGE_TYPE_INBOX); put("read", 1)
        })
        share()
        rule.onNodeWithText("Send image").assertExists()
        // The recent list fills in after the dialog appears, hence the wait of up to five seconds.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Recent conversations").fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction() and hasText("Message")).performTextInput("the view")
        // Index 0 takes the first node showing the number if more than one does.
        rule.onAllNodesWithText("5550007")[0].performClick()
        rule.onNodeWithContentDescription("Selected").assertExists()
        rule.onNodeWithText("Send").performClick()

        // The dialog closes at once and the request is cleared; the MMS goes out behind it.
        rule.waitForIdle()
        rule.onNodeWithText("Send image").assertDoesNotExist()
        assertNull(pendingUri())
        val sms = shadowOf(SmsManager.getDefault())
        // The MMS goes out behind the closed dialog, so the test polls for up to fifteen seconds
        // until SmsManager records a multimedia request.
        rule.waitUntil(15_000) { sms.lastSentMultimediaMessageParams != null }
        val pdu = app.contentResolver.openInputStream(sms.lastSentMultimediaMessageParams.contentUri)!!.use { it.readBytes() }
        // The parsed PDU must be a send request; any other PDU type fails the cast.
        val req = PduParser(pdu, true).parse() as SendReq
        assertEquals(listOf("5550007"), req.to.map { it.string })
        val body = req.body
        // The shared PNG arrives as an image/jpeg part, after a SMIL part and the caption text, in
        // exactly that order.
        assertEquals(listOf("application/smil", "text/plain", "image/jpeg"), (0 until body.partsNum).map { String(body.getPart(it).contentType) })
        // Part 1 is the text/plain part checked above, so its data is the caption typed into the
        // Message field.
        assertEquals("the view", String(body.getPart(1).data))
    }
}
