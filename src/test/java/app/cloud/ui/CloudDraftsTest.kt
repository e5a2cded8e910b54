package app.cloud.ui

import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The companion's cloud messages: the reply kept as the thread's draft as it is typed (quick emojis too) and sent through the backend stand-in, new rows in view, the search of texts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class CloudDraftsTest {
    @get:Rule val rule = createEmptyComposeRule()

    private val server = BackendServer().start()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private val now = System.currentTimeMillis()

    /** The drafts kept for 2025550143's thread, under the id the app gives it. */
    private val drafts get() = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("drafts", 0)
    private val draftId = "2025550143".hashCode().toLong().toString()

    @Before
    fun setUp() {
        Services.baseUrl = server.baseUrl
        Clerk.signIn("user@example.com")
        AppSettings.setRole("companion")
        AppSettings.markLimitedSeen()
        testsupport.forgetProcessState()
        // As in CloudInboxTest: MessageCache outlives a test in this JVM.
        MessageCache.ioExecutor.submit {}.get()
        CloudMessageCache.clearCache()
        val fetchLock = MessageCache::class.java.getDeclaredField("mutex").apply { isAccessible = true }.get(MessageCache) as Mutex
        if (fetchLock.isLocked) fetchLock.unlock()
        runBlocking { Services.getLookupService().updateProfile(ProfileRequest("Ada", "Lovelace", "ada@example.com")) }
    }

    @After
    fun tearDown() {
        if (::scenario.isInitialized) scenario.close()
        Clerk.signOut()
        server.stop()
    }

    /** Texts 1 to [count] that the main phone uploads from 2025550143, a minute apart, the last a minute ago. */
    private fun mainPhoneTexts(count: Int) = runBlocking {
        Services.getLookupService().uploadMessages(UploadMessagesRequest((1..count).map {
            OutgoingMessageDto("inbound", "2025550143", "Text $it", sentAt = now - (count + 1 - it) * 60_000L)
        }))
    }

    private fun serverMessages() = runBlocking { Services.getLookupService().getMessages(null, 100) }.messages

    private fun start() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitForIdle()
        if (rule.onAllNodesWithText("Not now").fetchSemanticsNodes().isNotEmpty()) rule.onNodeWithText("Not now").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("(202) 555-0143").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun openThread() {
        start()
        rule.onNodeWithText("(202) 555-0143").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Back").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aReplyIsKeptAsTheThreadsDraftAsItIsTyped() {
        mainPhoneTexts(1)
        openThread()
        rule.onNodeWithText("Text message").performTextInput("Maybe later")
        assertEquals("Maybe later", drafts.getString(draftId, null))
        assertEquals("2025550143", drafts.getString("$draftId.addr", null))
    }

    @Test
    fun aQuickEmojiIsAddedToTheReplyAndItsDraft() {
        mainPhoneTexts(1)
        openThread()
        rule.onNodeWithText("Text message").performTextInput("Great")
        rule.onNodeWithContentDescription("Emoji").performClick()
        rule.onNodeWithText("\ud83d\ude00").performClick()
        rule.onNodeWithText("Great\ud83d\ude00").assertExists()
        assertEquals("Great\ud83d\ude00", drafts.getString(draftId, null))
    }

    @Test
    fun aKeptDraftIsSentThroughTheBackendAndForgotten() {
        mainPhoneTexts(1)
        drafts.edit().putString(draftId, "  Running late  ").putString("$draftId.addr", "2025550143").commit()
        openThread()
        rule.onNodeWithContentDescription("Send").performClick()
        rule.waitUntil(10_000) { serverMessages().any { it.direction == "outbound" } }
        val reply = serverMessages().single { it.direction == "outbound" }
        assertEquals(listOf("2025550143", "Running late"), listOf(reply.counterparty, reply.body))
        assertFalse(drafts.contains(draftId))
        assertFalse(drafts.contains("$draftId.addr"))
    }

    @Test
    fun aReplySentWhileTheNewestTextsShowComesIntoView() {
        mainPhoneTexts(40)
        openThread()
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
        rule.onNodeWithText("Search messages").performTextInput("NOON")
        rule.onNodeWithText("Text 1").assertDoesNotExist()
        rule.onNodeWithText("(202) 555-0143").assertDoesNotExist()
        rule.onNodeWithText("(202) 555-0178").assertExists()
        rule.onNodeWithText("Lunch at noon?").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Text message").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Back").assertExists()
    }
}
