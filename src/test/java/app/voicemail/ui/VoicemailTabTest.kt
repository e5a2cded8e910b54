/*
 * Checks MainActivity's Voicemail tab against BackendServer's mailbox: what the list shows, and
 * what opening, playing, sharing, refreshing, deleting, choosing a delivery mode, signing out or
 * an inactive mailbox do. setUp seeds an active mailbox with two voicemails, one unheard with a
 * name and transcript and one already read with only a number, and it registers call-log and
 * contacts providers. showVoicemail launches the activity and taps the tab. Tests then check the
 * screen and, through serverList or the status endpoint, what the app changed on the server.
 */
package app.voicemail.ui

import android.content.Context
import android.provider.CallLog
import android.provider.ContactsContract
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.callerid.Services
import app.dornerex.phone.MainActivity
import app.dornerex.phone.data.backend.VoicemailDto
import app.dornerex.phone.data.backend.VoicemailStatusResponse
import app.settings.AppSettings
import backend.BackendServer
import com.clerk.api.Clerk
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
import org.robolectric.shadows.ShadowToast
import standin.provider.CallLogProvider
import standin.provider.ContactsProvider

/** The Voicemail tab, fed by the backend stand-in's mailbox. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class VoicemailTabTest {
    /**
     * An empty rule launches nothing itself; it finds the Compose content of the activity that
     * showVoicemail launches.
     */
    @get:Rule val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = BackendServer().start()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun setUp() {
        // Runs before anything else touches the app, so no earlier test's process state carries
        // over.
        testsupport.forgetProcessState()
        Services.baseUrl = server.baseUrl
        Clerk.signIn("user@example.com")
        AppSettings.setRole("main")
        AppSettings.markLimitedSeen()
        // Providers registered under the platform authorities let the app's call-log and contacts
        // queries resolve.
        Robolectric.buildContentProvider(CallLogProvider::class.java).create(CallLog.AUTHORITY)
        Robolectric.buildContentProvider(ContactsProvider::class.java).create(ContactsContract.AUTHORITY)
        server.setVoicemailStatus(VoicemailStatusResponse(active = true))
        // The server keys voicemails by id in insertion order; this one is unread, and a test that
        // adds another with the id vm1 replaces it.
        server.addVoicemail(VoicemailDto("vm1", from = "+15551234567", name = "Bob Stone", at = "2026-12-16T10:00:00Z", duration = 42, transcript = "Call me back about the boat"))
        // With no name, the list shows this one by its number.
        server.addVoicemail(VoicemailDto("vm2", from = "+15559876543", at = "2026-12-15T10:00:00Z", transcript = "Your order has shipped", read = true))
    }

    @After
    fun tearDown() {
        if (::scenario.isInitialized) scenario.close()
        Clerk.signOut()
        server.stop()
    }

    /**
     * Requiring the Tab role tells the tab apart from other nodes whose whole text is Voicemail.
     */
    private val isTab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)

    /** A completed paywall is not shown; else "Not now" skips it. */
    private fun showVoicemail(paywallDone: Boolean = true) {
        // Set before launch, because the launch decides whether the paywall shows.
        AppSettings.paywallCompleted.set(paywallDone)
        shadowOf(context as android.app.Application).grantPermissions(*app.ui2.requiredPermissions(false))
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // The paywall's Not now must be passed before the tab can be clicked.
        if (!paywallDone) rule.onNodeWithText("Not now").performClick()
        rule.onNode(hasText("Voicemail") and isTab).performClick()
    }

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** The server's mailbox, read after the main thread has run what the app posted to it. */
    private fun serverList(): List<VoicemailDto> {
        rule.waitForIdle()
        return runBlocking { Services.getLookupService().getVoicemails().voicemails }
    }

    @Test
    fun serverVoicemailsShowInTheTab() {
        showVoicemail()
        waitForText("Bob Stone")
        rule.onNodeWithText("Call me back about the boat").assertExists()
        rule.onNodeWithText("+15559876543").assertExists()
        // Only the unheard one is marked new.
        assertEquals(1, rule.onAllNodesWithText("New").fetchSemanticsNodes().size)
    }

    @Test
    fun openingAVoicemailMarksItHeard() {
        showVoicemail()
        waitForText("Bob Stone")
        rule.onNodeWithText("Bob Stone").performClick()
        // Polls the server, because marking the voicemail heard is a request the app sends after
        // the click.
        rule.waitUntil(5_000) { serverList().first { it.voicemailId == "vm1" }.read }
        // Pulling the list down reloads it; the server's read flag leaves no voicemail marked new.
        rule.onRoot().performTouchInput { swipeDown(startY = 300f, endY = 1000f) }
        // The badge goes only after the reload brings back the server's read flag.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("New").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun playingAVoicemailWhoseAudioFailsAsksToTapAgain() {
        // Replaces setUp's vm1 with an entry whose audio URL points at this server, which has no
        // route for that path and answers it with 404; the new entry has no transcript.
        server.addVoicemail(VoicemailDto("vm1", from = "+15551234567", name = "Bob Stone", at = "2026-12-16T10:00:00Z", audioUrl = server.baseUrl + "audio/vm1.mp3"))
        showVoicemail()
        waitForText("Bob Stone")
        rule.onNodeWithText("Bob Stone").performClick()
        rule.onNodeWithContentDescription("Play voicemail").performClick()
        rule.waitUntil(10_000) {
            // The player's own thread waits on the clock, which moves only as the main looper does.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            ShadowToast.getTextOfLatestToast() == "Refreshing this voicemail — tap play again"
        }
    }

    @Test
    fun sharingAVoicemailHandsItsAudioToTheShareSheet() {
        val audio = java.io.File(context.filesDir, "vm1.mp3").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The audio is given as a file: URI of the three-byte file above, not as a server path.
        server.addVoicemail(VoicemailDto("vm1", from = "+15551234567", name = "Bob Stone", at = "2026-12-16T10:00:00Z", audioUrl = audio.toURI().toString()))
        showVoicemail()
        waitForText("Bob Stone")
        rule.onNodeWithText("Bob Stone").performClick()
        rule.onNodeWithContentDescription("Share").performClick()
        val app = shadowOf(context as android.app.Application)
        // The share is started from the application, so the test polls the application's shadow
        // and lets Compose settle first.
        rule.waitUntil(5_000) { rule.waitForIdle(); app.peekNextStartedActivity() != null }
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does; the typed
        // getParcelableExtra used here needs API 33 or later.
        val send = app.nextStartedActivity.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!
        val uri = send.getParcelableExtra(android.content.Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        // The stream URI must belong to the app's FileProvider authority, and reading it through
        // the resolver must give back the same three bytes.
        assertEquals("app.dornerex.phone.fileprovider", uri.authority)
        assertEquals(listOf<Byte>(1, 2, 3), context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.toList())
    }

    @Test
    fun pullingTheListDownLoadsNewVoicemails() {
        showVoicemail()
        waitForText("Bob Stone")
        // Added after the list loaded, so it can appear only through the reload below.
        server.addVoicemail(VoicemailDto("vm3", from = "+15550001111", name = "Ann Lee", at = "2026-12-16T11:00:00Z"))
        rule.onRoot().performTouchInput { swipeDown(startY = 300f, endY = 1000f) }
        waitForText("Ann Lee")
    }

    @Test
    fun confirmedDeleteRemovesItFromTheServer() {
        showVoicemail()
        waitForText("Bob Stone")
        rule.onNodeWithText("Bob Stone").performClick()
        // The icon is found by its content description; the confirm button below is matched by its
        // whole text Delete, which the dialog's title does not equal.
        rule.onNodeWithContentDescription("Delete").performClick()
        rule.onNodeWithText("Delete voicemail?").assertExists()
        rule.onNodeWithText("Delete").performClick()
        // The server's DELETE removes the entry from its map, so polling until vm1 is gone shows
        // that the request went out.
        rule.waitUntil(5_000) { serverList().none { it.voicemailId == "vm1" } }
        rule.onNodeWithText("Bob Stone").assertDoesNotExist()
        rule.onNodeWithText("+15559876543").assertExists()
    }

    @Test
    fun selectedVoicemailsAreDeletedTogether() {
        showVoicemail()
        waitForText("Bob Stone")
        // A long click starts selection with that one voicemail chosen.
        rule.onNodeWithText("Bob Stone").performTouchInput { longClick() }
        rule.onNodeWithText("1 selected").assertExists()
        // Select all takes in both seeded voicemails.
        rule.onNodeWithContentDescription("Select all").performClick()
        rule.onNodeWithText("2 selected").assertExists()
        rule.onNodeWithContentDescription("Delete selected").performClick()
        rule.onNodeWithText("Delete").performClick()
        // Both must be gone from the server before the empty-list text is checked.
        rule.waitUntil(5_000) { serverList().isEmpty() }
        waitForText("No voicemails yet")
    }

    @Test
    fun mailboxDeliveringByTextAsksOnceAndSwitchesToTheApp() {
        // Replaces the active status with one that delivers by text; canUseText stays at its
        // default, but the server accepts a switch to app regardless.
        server.setVoicemailStatus(VoicemailStatusResponse(active = true, deliveryMode = "text"))
        showVoicemail()
        waitForText("Where do you want your voicemails?")
        rule.onNodeWithText("In the app").performClick()
        rule.waitUntil(5_000) {
            rule.waitForIdle()
            // Reads the status directly rather than through serverList, so each poll idles first
            // itself.
            runBlocking { Services.getLookupService().getVoicemailStatus() }.deliveryMode == "app"
        }
        rule.onNodeWithText("Where do you want your voicemails?").assertDoesNotExist()
    }

    @Test
    fun signedOutTheTabAsksToSignIn() {
        // Undoes setUp's sign-in before launch; the server still holds both voicemails, so a
        // missing list comes from the app.
        Clerk.signOut()
        // This test goes through the paywall and skips it with Not now.
        showVoicemail(paywallDone = false)
        waitForText("Sign in to see your voicemails")
        rule.onNodeWithText("Bob Stone").assertDoesNotExist()
    }

    @Test
    fun inactiveMailboxShowsNoList() {
        // The server still holds both voicemails, so a missing list means the app hides it for an
        // inactive mailbox.
        server.setVoicemailStatus(VoicemailStatusResponse(active = false))
        showVoicemail()
        waitForText("Voicemail isn't active")
        rule.onNodeWithText("Bob Stone").assertDoesNotExist()
    }
}
