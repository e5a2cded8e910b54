/*
 * These tests run MainActivity in the companion role against a local BackendServer. They seed
 * texts, photos and voice notes through the same lookup service the main phone's sync uses, then
 * drive the Messages UI and read the server back to check replies, forwards, media and read state.
 * setUp points Services at the server, signs in, clears the message caches and any lock left by an
 * earlier test, and completes the profile; tearDown closes the activity, signs out and stops the
 * server. The app finishes its network work on other threads, so checks poll with waitUntil, and
 * waitOnMain also drains the main looper so that work posted there and toasts can land. Two
 * shadows at the end give MediaRecorder a fixed recording and keep toasts on the main looper.
 */
package app.cloud.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import android.graphics.Bitmap
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import android.view.ViewConfiguration
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.semantics.SemanticsNode
import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.media.MediaRecorder
import android.os.Looper
import android.widget.Toast
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers.ClassParameter
import android.provider.MediaStore
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.callerid.Services
import app.dornerex.phone.MainActivity
import app.dornerex.phone.data.backend.OutgoingMessageDto
import app.dornerex.phone.data.backend.ProfileRequest
import app.dornerex.phone.data.backend.UploadMessagesRequest
import app.settings.AppSettings
import backend.BackendServer
import com.clerk.api.Clerk
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import standin.provider.MediaStoreProvider
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** The companion's Messages tab: the main phone's texts, mirrored through the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp", shadows = [MainLooperToast::class])
class CloudInboxTest {
    // Effects resume on the main thread, as in the app: under the rule's unconfined dispatcher a
    // Retrofit response resumed an effect on OkHttp's thread, which then ran the Recomposer's frame
    // there, in a race with the main thread's.
    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    @get:Rule val rule = createEmptyComposeRule(kotlinx.coroutines.Dispatchers.Main)

    /**
     * The server starts when the test instance is built, before setUp hands its baseUrl to
     * Services; tearDown stops it.
     */
    private val server = BackendServer().start()
    private lateinit var scenario: ActivityScenario<MainActivity>
    /**
     * Captured once, so every seeded timestamp and every read-state check compares against the
     * same instant.
     */
    private val now = System.currentTimeMillis()

    @Before
    fun setUp() {
        // This must come before any Services call, including the profile update at the end of
        // setUp.
        Services.baseUrl = server.baseUrl
        Clerk.signIn("user@example.com")
        // The companion role gives the Messages tab, which mirrors the main phone's texts.
        AppSettings.setRole("companion")
        AppSettings.markLimitedSeen()
        // The view-model factory is a singleton holding the Application it was first made with; an
        // earlier test's Application would give the cloud view model another test's drafts.
        testsupport.forgetProcessState()
        // The cache's file writes left queued by an earlier test land before it is cleared.
        MessageCache.ioExecutor.submit {}.get()
        // Clearing only after the executor has drained means no leftover write can bring back old
        // messages.
        CloudMessageCache.clearCache()
        // MessageCache outlives a test in this JVM: an earlier test's activity that was never closed
        // can leave its fetch parked on the old main looper, holding the fetch lock, which a new
        // process would start with free.
        val fetchLock = MessageCache::class.java.getDeclaredField("mutex").apply { isAccessible = true }.get(MessageCache) as Mutex
        if (fetchLock.isLocked) fetchLock.unlock()
        // A complete profile, so the companion goes straight to its tabs.
        runBlocking { Services.getLookupService().updateProfile(ProfileRequest("Ada", "Lovelace", "ada@example.com")) }
    }

    @After
    fun tearDown() {
        // Closed only if a test launched the activity; the sign-out and the server stop follow.
        if (::scenario.isInitialized) scenario.close()
        Clerk.signOut()
        server.stop()
    }

    /** A text the main phone uploads, as its message sync does. */
    private fun mainPhoneText(direction: String, number: String, body: String, at: Long) = runBlocking {
        // Uploads one message. The direction is the string "inbound" or "outbound", and the tests
        // later filter server messages by it.
        Services.getLookupService().uploadMessages(UploadMessagesRequest(listOf(OutgoingMessageDto(direction, number, body, sentAt = at))))
    }

    /** A [width] x 8 photo the main phone uploads from 2025550143, with the message that holds it, sent [at]; its PNG bytes. */
    private fun mainPhonePhoto(width: Int = 8, at: Long = now - 60_000): ByteArray {
        // Encodes a blank width x 8 bitmap as PNG at quality 100. The bytes are returned so that a
        // saved copy can be compared with them.
        val png = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(width, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // The media is uploaded first, and the path the server returns becomes the message's
        // mediaPath; the empty body makes the list preview read "Photo".
        val path = runBlocking { Services.getLookupService().uploadMedia(png.toRequestBody("image/png".toMediaType())) }.path!!
        runBlocking {
            Services.getLookupService().uploadMessages(UploadMessagesRequest(listOf(
                OutgoingMessageDto("inbound", "2025550143", "", sentAt = at, mediaPath = path, mediaType = "image/png"),
            )))
        }
        return png
    }

    /** The drafts kept for 2025550143's thread, under the id the app gives it. */
    private val drafts get() = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("drafts", 0)
    /**
     * Drafts are keyed by the number's String hashCode widened to Long, and the key with ".addr"
     * added holds the address.
     */
    private val draftId = "2025550143".hashCode().toLong().toString()

    /** Texts 1 to [count] that the main phone uploads from 2025550143, a minute apart, the last a minute ago. */
    private fun mainPhoneTexts(count: Int) = runBlocking {
        Services.getLookupService().uploadMessages(UploadMessagesRequest((1..count).map {
            // Text k is sent (count + 1 - k) minutes before now; with count 3, Text 1 is 3 minutes
            // old and Text 3 is 1 minute old.
            OutgoingMessageDto("inbound", "2025550143", "Text $it", sentAt = now - (count + 1 - it) * 60_000L)
        }))
    }

    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun openThreadWith(text: String) {
        start()
        waitForText(text)
        // The list shows 2025550143 formatted as (202) 555-0143. The "Text message" field appears
        // only inside a thread, so waiting for it confirms the thread opened.
        rule.onNodeWithText("(202) 555-0143").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Text message").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun longPress(text: String) = longPress(rule.onNodeWithText(text))

    /** Holds [node] past the long-press timeout, which runs on the main thread's clock, as the app's gestures do. */
    private fun longPress(node: SemanticsNodeInteraction) {
        // Press, then move the main looper's clock 100 ms past the long-press timeout, then
        // release, so the app's long-press handler fires.
        node.performTouchInput { down(center) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        node.performTouchInput { up() }
    }

    /** Waits for [condition], the main thread running what was posted to it meanwhile. */
    private fun waitOnMain(condition: () -> Boolean) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    /**
     * Reads the first 100 messages from the server; a null cursor starts from the beginning.
     */
    private fun serverMessages() = runBlocking { Services.getLookupService().getMessages(null, 100) }.messages

    /**
     * The server's read state, a map from number to the timestamp read up to.
     */
    private fun serverReads() = runBlocking { Services.getLookupService().getReadState() }.reads

    private fun start() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitForIdle()
        // The prompt is dismissed only if it shows; its absence is not a failure here.
        if (rule.onAllNodesWithText("Not now").fetchSemanticsNodes().isNotEmpty()) rule.onNodeWithText("Not now").performClick()
    }

    @Test
    fun theMainPhonesTextsShowAsThreads() {
        mainPhoneText("inbound", "2025550143", "Lunch at noon?", now - 60_000)
        mainPhoneText("outbound", "2025550178", "On my way", now - 120_000)
        start()
        waitForText("Lunch at noon?")
        rule.onNodeWithText("(202) 555-0143").assertExists()
        rule.onNodeWithText("On my way").assertExists()
        rule.onNodeWithText("(202) 555-0178").assertExists()
    }

    @Test
    fun openingAThreadShowsItsMessages() {
        mainPhoneText("outbound", "2025550143", "Are you free today?", now - 120_000)
        mainPhoneText("inbound", "2025550143", "Lunch at noon?", now - 60_000)
        mainPhoneText("inbound", "2025550178", "Other thread", now - 30_000)
        start()
        waitForText("Lunch at noon?")
        rule.onNodeWithText("(202) 555-0143").performClick()
        waitForText("Are you free today?")
        rule.onNodeWithText("Today").assertExists()
        rule.onNodeWithText("Lunch at noon?").assertExists()
        rule.onNodeWithText("Other thread").assertDoesNotExist()
    }

    @Test
    fun aReplyGoesToTheServerForTheMainPhone() {
        mainPhoneText("inbound", "2025550143", "Lunch at noon?", now - 60_000)
        start()
        waitForText("Lunch at noon?")
        rule.onNodeWithText("(202) 555-0143").performClick()
        // The surrounding spaces are typed on purpose: the server's body must be exactly "Sounds
        // good", so the send trims them.
        rule.onNodeWithText("Text message").performTextInput("  Sounds good  ")
        rule.onNodeWithContentDescription("Send").performClick()
        waitForText("Sounds good")
        // The send reaches the server asynchronously, so the test polls first. single() then also
        // proves that exactly one outbound message was stored.
        rule.waitUntil(10_000) {
            runBlocking { Services.getLookupService().getMessages(null, 100) }.messages.any { it.direction == "outbound" }
        }
        val reply = runBlocking { Services.getLookupService().getMessages(null, 100) }.messages.single { it.direction == "outbound" }
        assertEquals(listOf("2025550143", "Sounds good"), listOf(reply.counterparty, reply.body))
    }

    @Test
    fun aPhotoShowsInItsBubble() {
        mainPhonePhoto()
        start()
        waitForText("Photo")
        rule.onNodeWithText("(202) 555-0143").performClick()
        // The photo node appears only after its bytes have been downloaded and decoded.
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Photo").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aPhotoTheBackendCannotGiveOffersARetry() {
        runBlocking {
            Services.getLookupService().uploadMessages(UploadMessagesRequest(listOf(
                OutgoingMessageDto("inbound", "2025550143", "", sentAt = now - 60_000, mediaPath = "missing.png", mediaType = "image/png"),
            )))
        }
        start()
        waitForText("Photo")
        rule.onNodeWithText("(202) 555-0143").performClick()
        waitForText("Photo didn't load. Tap to retry")
    }

    @Test
    fun aNewMessageGoesToTheNumberTyped() {
        start()
        // The empty-list message shows the list has loaded, with no threads.
        waitForText("Texts from your main phone appear here")
        rule.onNodeWithContentDescription("New message").performClick()
        rule.onNodeWithText("To: phone number").performTextInput("202-555-0199")
        rule.onNodeWithContentDescription("Open conversation").performClick()
        rule.onNodeWithText("Text message").performTextInput("Hi there")
        rule.onNodeWithContentDescription("Send").performClick()
        waitOnMain { serverMessages().any { it.body == "Hi there" } }
        // single() holds because no message was seeded, so the reply is the only one. Its
        // counterparty keeps the dashes as typed.
        val sent = runBlocking { Services.getLookupService().getMessages(null, 100) }.messages.single()
        assertEquals(listOf("outbound", "202-555-0199"), listOf(sent.direction, sent.counterparty))
    }

    @Test
    fun aVoiceNoteIsFetchedAndPlays() {
        // 64 distinct bytes, 0 through 63, so a truncated or reordered download would not compare
        // equal.
        val audio = ByteArray(64) { it.toByte() }
        val path = runBlocking { Services.getLookupService().uploadMedia(audio.toRequestBody("audio/mp4".toMediaType())) }.path!!
        runBlocking {
            Services.getLookupService().uploadMessages(UploadMessagesRequest(listOf(
                OutgoingMessageDto("inbound", "2025550143", "", sentAt = now - 60_000, mediaPath = path, mediaType = "audio/mp4"),
            )))
        }
        val id = runBlocking { Services.getLookupService().getMessages(null, 10) }.messages.single().id
        // The player is expected to read the note from cacheDir as cloud_audio_ followed by the
        // server's message id. Registering that path with ShadowMediaPlayer, with a duration of
        // 2000 ms and no preparation delay, lets playback start.
        val file = java.io.File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "cloud_audio_$id")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.absolutePath), ShadowMediaPlayer.MediaInfo(2_000, 0))
        start()
        waitForText("Voice note")
        rule.onNodeWithText("(202) 555-0143").performClick()
        rule.onNodeWithContentDescription("Play voice note").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Pause voice note").fetchSemanticsNodes().isNotEmpty() }
        // The cached file holds exactly the uploaded bytes.
        assertEquals(audio.toList(), file.readBytes().toList())
    }

    @Test
    fun anUnsentReplyStaysAsTheThreadsDraft() {
        mainPhoneText("inbound", "2025550143", "Lunch at noon?", now - 60_000)
        start()
        waitForText("Lunch at noon?")
        rule.onNodeWithText("(202) 555-0143").performClick()
        rule.onNodeWithText("Text message").performTextInput("Maybe later")
        rule.onNodeWithContentDescription("Back").performClick()
        // Going Back without sending keeps the text: the thread row shows a Draft label and the
        // draft in place of the last message.
        waitForText("Draft")
        rule.onNodeWithText("Maybe later").assertExists()
        rule.onNodeWithText("Lunch at noon?").assertDoesNotExist()
    }

    @Test
    fun aBubblesMenuCopiesItsText() {
        mainPhoneText("inbound", "2025550143", "Lunch at noon?", now - 60_000)
        openThreadWith("Lunch at noon?")
        longPress("Lunch at noon?")
        rule.onNodeWithText("Copy").performClick()
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)!!
        // The copied text is the clip's first item.
        assertEquals("Lunch at noon?", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    // A text field in a dialog never idles under Robolectric on windows wider than 320dp
    // (robolectric/robolectric#8460), so this one runs at that width.
    @Test
    @Config(qualifiers = "w320dp-h1400dp")
    fun aMessageIsForwardedToAnotherNumber() {
        mainPhoneText("inbound", "2025550143", "Lunch at noon?", now - 60_000)
        openThreadWith("Lunch at noon?")
        longPress("Lunch at noon?")
        rule.onNodeWithText("Forward").performClick()
        rule.onNodeWithText("Phone number").performTextInput("202-555-0199")
        rule.onNodeWithText("Forward").performClick()
        // Forward sends on a coroutine that finishes off the main thread, so the test polls the
        // server while draining the main looper.
        waitOnMain { serverMessages().any { it.direction == "outbound" } }
        val forwarded = serverMessages().single { it.direction == "outbound" }
        assertEquals(listOf("202-555-0199", "Lunch at noon?"), listOf(forwarded.counterparty, forwarded.body))
    }

    @Test
    fun markAsUnreadPostsTheThreadsReadStateAndShowsItsBadge() {
        val at = now - 60_000
        mainPhoneText("inbound", "2025550143", "Lunch at noon?", at)
        openThreadWith("Lunch at noon?")
        // Waits until opening the thread has posted its own read state before marking it unread.
        rule.waitUntil(10_000) { serverReads().containsKey("2025550143") }
        longPress("Lunch at noon?")
        rule.onNodeWithText("Mark as unread").performClick()
        // Marking unread sets the read point to one millisecond before the message's sentAt, so
        // that message counts as unread again; the badge then shows 1.
        waitOnMain { serverReads()["2025550143"] == at - 1 }
        rule.waitUntil(10_000) { rule.onAllNodesWithText("1").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("Marked as unread", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun markAsUnreadThatTheBackendMissesSaysSo() {
        mainPhoneText("inbound", "2025550143", "Lunch at noon?", now - 60_000)
        openThreadWith("Lunch at noon?")
        // With the server stopped, the request fails and the app reports it with a toast.
        server.stop()
        longPress("Lunch at noon?")
        rule.onNodeWithText("Mark as unread").performClick()
        waitOnMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Could not mark as unread", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun openingAThreadClearsItsBadgeAndPostsItsReadState() {
        mainPhoneText("inbound", "2025550143", "Lunch at noon?", now - 60_000)
        start()
        // One unread inbound text gives a badge of 1 before the thread is opened.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("1").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("(202) 555-0143").performClick()
        // Opening posts a read time of at least now, which is later than the message seeded one
        // minute before now.
        waitOnMain { (serverReads()["2025550143"] ?: 0L) >= now }
        rule.onNodeWithContentDescription("Back").performClick()
        waitForText("Lunch at noon?")
        rule.onNodeWithText("1").assertDoesNotExist()
    }

    @Test
    fun aPhotosMenuSavesItToPhotos() {
        // The media-store provider is registered under the "media" authority so that saving
        // inserts into it.
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media")
        val png = mainPhonePhoto()
        openThreadWith("Photo")
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Photo").fetchSemanticsNodes().isNotEmpty() }
        longPress(rule.onNodeWithContentDescription("Photo"))
        rule.onNodeWithText("Save to Photos").performClick()
        assertSavedToPhotos(png)
    }

    /** Waits for the save's toast; the photo in the media store is then the PNG [png]. */
    private fun assertSavedToPhotos(png: ByteArray) {
        waitOnMain { ShadowToast.getTextOfLatestToast() == "Saved to Photos" }
        val resolver = ApplicationProvider.getApplicationContext<Context>().contentResolver
        // Reads the first media row's MIME type and _data path, then compares the file at that
        // path byte for byte with the PNG.
        resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("mime_type", "_data"), null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("image/png", it.getString(0))
            assertEquals(png.toList(), java.io.File(it.getString(1)).readBytes().toList())
        }
    }

    /** The node described "Photo" that [pick] chooses among them. */
    private fun photo(pick: (List<SemanticsNode>) -> SemanticsNode): SemanticsNodeInteraction {
        // The id is captured when this runs, and the matcher then follows that one node even if
        // others with the same description appear later.
        val id = pick(rule.onAllNodesWithContentDescription("Photo").fetchSemanticsNodes()).id
        return rule.onNode(SemanticsMatcher("photo") { it.id == id })
    }

    @Test
    fun aPhotoOpensInTheViewerWhereASwipeShowsTheNext() {
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media")
        mainPhonePhoto(8, now - 120_000)
        val newer = mainPhonePhoto(16)
        openThreadWith("Photo")
        // Two thumbnails: the older one was sent 2 minutes ago, the newer 1 minute ago and twice
        // as wide.
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Photo").fetchSemanticsNodes().size == 2 }
        // The older photo, higher in the thread, opens; a swipe shows the newer one, which Save takes.
        photo { it.minBy { node -> node.boundsInRoot.top } }.performClick()
        // Opening the viewer adds a third "Photo" node, and the tallest of the three is the
        // viewer's.
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Photo").fetchSemanticsNodes().size == 3 }
        // A left swipe in the viewer moves to the next photo, which is the newer one that Save
        // must store.
        photo { it.maxBy { node -> node.size.height } }.performTouchInput { swipeLeft() }
        rule.waitForIdle()
        rule.onNodeWithContentDescription("Save to Photos").performClick()
        assertSavedToPhotos(newer)
        rule.onNodeWithContentDescription("Close photo").performClick()
        // After Close the viewer is gone.
        rule.onNodeWithContentDescription("Close photo").assertDoesNotExist()
    }

    @Test
    fun aPhotoTakenWithTheCameraIsSent() {
        mainPhoneText("inbound", "2025550143", "Lunch at noon?", now - 60_000)
        openThreadWith("Lunch at noon?")
        rule.onNodeWithContentDescription("Attach photo").performClick()
        rule.onNodeWithText("Camera").performClick()
        scenario.onActivity { activity ->
            // The app may also have asked for permissions.
            val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE }
            // The camera writes its picture where it was asked to, then reports it taken.
            val output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, android.net.Uri::class.java)!!
            activity.contentResolver.openOutputStream(output)!!.use {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            // The result intent is empty: the picture is at the EXTRA_OUTPUT URI, and the app is
            // expected to read it from there.
            shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, android.content.Intent())
        }
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Photo to send").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Send").performClick()
        waitOnMain { serverMessages().any { it.direction == "outbound" } }
        // The picture was compressed as JPEG, so the sent media must be labelled image/jpeg.
        assertEquals("image/jpeg", serverMessages().single { it.direction == "outbound" }.mediaType)
    }

    @Test
    @Config(shadows = [Microphone::class])
    fun aVoiceNoteIsRecordedAndSent() {
        // The microphone permission is granted before the record button is tapped.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        mainPhoneText("inbound", "2025550143", "Lunch at noon?", now - 60_000)
        openThreadWith("Lunch at noon?")
        rule.onNodeWithContentDescription("Record a voice note").performClick()
        rule.onNodeWithContentDescription("Send voice note").performClick()
        waitOnMain { serverMessages().any { it.direction == "outbound" } }
        val note = serverMessages().single { it.direction == "outbound" }
        assertEquals(listOf("2025550143", "audio/mp4"), listOf(note.counterparty, note.mediaType))
        // The media name is the last path segment of the message's mediaUrl, and the stored bytes
        // must equal what the Microphone shadow wrote when recording stopped.
        val bytes = runBlocking { Services.getLookupService().getMedia(note.mediaUrl!!.substringAfterLast('/')) }.bytes()
        assertEquals(Microphone.RECORDED.toList(), bytes.toList())
    }

    @Test
    fun aReplyIsKeptAsTheThreadsDraftAsItIsTyped() {
        mainPhoneTexts(1)
        openThreadWith("Text 1")
        rule.onNodeWithText("Text message").performTextInput("Maybe later")
        // The draft is saved while typing, with no need to leave the thread.
        assertEquals("Maybe later", drafts.getString(draftId, null))
        assertEquals("2025550143", drafts.getString("$draftId.addr", null))
    }

    @Test
    fun aQuickEmojiIsAddedToTheReplyAndItsDraft() {
        mainPhoneTexts(1)
        openThreadWith("Text 1")
        rule.onNodeWithText("Text message").performTextInput("Great")
        rule.onNodeWithContentDescription("Emoji").performClick()
        rule.onNodeWithText("\ud83d\ude00").performClick()
        // The chosen emoji is appended after the existing text, and the stored draft matches the
        // field.
        rule.onNodeWithText("Great\ud83d\ude00").assertExists()
        assertEquals("Great\ud83d\ude00", drafts.getString(draftId, null))
    }

    @Test
    fun aKeptDraftIsSentThroughTheBackendAndForgotten() {
        mainPhoneTexts(1)
        // commit() writes synchronously, so the draft is in place before the app launches and
        // reads it.
        drafts.edit().putString(draftId, "  Running late  ").putString("$draftId.addr", "2025550143").commit()
        // The reply box holds the draft, so the thread is open once its Back shows.
        start()
        waitForText("Running late")
        rule.onNodeWithText("(202) 555-0143").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Back").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Send").performClick()
        waitOnMain { serverMessages().any { it.direction == "outbound" } }
        val reply = serverMessages().single { it.direction == "outbound" }
        // The two leading and two trailing spaces of the draft are trimmed before sending.
        assertEquals(listOf("2025550143", "Running late"), listOf(reply.counterparty, reply.body))
        // Once sent, both the text key and the address key are removed.
        assertFalse(drafts.contains(draftId))
        assertFalse(drafts.contains("$draftId.addr"))
    }

    @Test
    fun aReplySentWhileTheNewestTextsShowComesIntoView() {
        mainPhoneTexts(40)
        openThreadWith("Text 40")
        // The reader moves up by one text: the newest is out of view, the ones before it show.
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(1)
        rule.onNodeWithText("Text 39").assertIsDisplayed()
        rule.onNodeWithText("Text message").performTextInput("On my way")
        rule.onNodeWithContentDescription("Send").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("On my way").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("On my way").assertIsDisplayed()
    }

    @Test
    fun aSearchShowsTheTextsThatHoldItAndOpensTheirThread() {
        mainPhoneTexts(2)
        runBlocking {
            Services.getLookupService().uploadMessages(UploadMessagesRequest(listOf(
                OutgoingMessageDto("inbound", "2025550178", "Lunch at noon?", sentAt = now - 30_000),
            )))
        }
        start()
        waitForText("Lunch at noon?")
        // "NOON" finds "Lunch at noon?", so the match ignores case; rows without it, including
        // 2025550143's thread, are hidden.
        rule.onNodeWithText("Search messages").performTextInput("NOON")
        rule.onNodeWithText("Text 1").assertDoesNotExist()
        rule.onNodeWithText("(202) 555-0143").assertDoesNotExist()
        rule.onNodeWithText("(202) 555-0178").assertExists()
        rule.onNodeWithText("Lunch at noon?").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Text message").fetchSemanticsNodes().isNotEmpty() }
        // Back is shown only inside a thread, so tapping a result opened its conversation.
        rule.onNodeWithContentDescription("Back").assertExists()
    }
}

/** The microphone: what a recording holds once MediaRecorder stops, written to its output file. */
@Implements(MediaRecorder::class)
class Microphone : ShadowMediaRecorder() {
    @Implementation
    override fun stop() {
        // The recording is written only after the shadow's own stop has run, so the output file
        // holds RECORDED whenever the app reads it after stopping.
        super.stop()
        java.io.File(outputPath).writeBytes(RECORDED)
    }

    companion object {
        /**
         * 32 bytes, where byte k is k * 7 cut to a Byte; for example, byte 20 is 140, which is
         * stored as -116.
         */
        val RECORDED = ByteArray(32) { (it * 7).toByte() }
    }
}

/**
 * A toast is made for the main looper, whatever thread makes it. With the main thread as its effect
 * context, the compose rule (1.7.6) keeps its own unconfined interceptor beside it, and a coroutine
 * the app launches with an explicit dispatcher (Mark as unread, Forward) falls back to that one, so it
 * shows its toast on the OkHttp thread that ended its request, which has no looper.
 */
@Implements(Toast::class)
class MainLooperToast : ShadowToast() {
    /**
     * Robolectric injects the Toast being built, so the real constructor can run on that same
     * object.
     */
    @RealObject private lateinit var toast: Toast

    /**
     * Replaces the constructor that takes a looper: a null looper becomes the main looper, and the
     * real constructor then runs with it, whichever thread makes the toast.
     */
    @Implementation
    fun __constructor__(context: Context, looper: Looper?) = Shadow.invokeConstructor(
        Toast::class.java, toast, ClassParameter.from(Context::class.java, context), ClassParameter.from(Looper::class.java, looper ?: Looper.getMainLooper())
    )
}
