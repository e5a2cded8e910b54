/*
 * Launches MainActivity against a local BackendServer and checks what its responses lead to: an
 * announcement, an update offer, a failed update's log, a message-sync notice, the companion
 * profile form, push registration, and an unreachable server. setUp clears process state, points
 * Services.baseUrl at the server, signs in and sets the main role; a test may change the role
 * before calling start. start records every scenario so that stop can close them all before
 * signing out and stopping the server. waitFor polls the semantics tree, because these texts only
 * appear once a response has been composed.
 */
package app.dornerex.phone

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.callerid.Services
import app.dornerex.phone.data.backend.AnnouncementDto
import app.dornerex.phone.data.backend.AppVersionResponse
import app.dornerex.phone.data.backend.MsgsyncStatusResponse
import app.phone.runtime.AnnouncementLoader
import app.settings.AppSettings
import backend.BackendServer
import com.clerk.api.Clerk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The router's dialogs and the companion profile, with the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class RouterServerTest {
    @get:Rule val rule = createEmptyComposeRule()
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own server.
     */
    private val server = BackendServer().start()

    @Before fun signIn() {
        testsupport.forgetProcessState()
        // Set before any launch, so the activity's first requests go to this server.
        Services.baseUrl = server.baseUrl
        Clerk.signIn("user@example.com")
        AppSettings.setRole("main")
        AppSettings.markLimitedSeen()
    }

    @After fun stop() {
        // An activity left open would keep its loads going into the next test.
        scenarios.forEach { it.close() }
        Clerk.signOut()
        server.stop()
    }

    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    private fun start() = ActivityScenario.launch<MainActivity>(
        Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
    ).also { scenarios += it }

    /**
     * Waits up to 10000 ms for the text to appear, instead of asserting at once, and fails once
     * that time is up.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun anAnnouncementShowsUntilDismissedAndStaysDismissed() {
        server.setAnnouncement(AnnouncementDto("a1", "Maintenance", "Back at noon"))
        val scenario = start()
        waitFor("Back at noon")
        rule.onNodeWithText("Maintenance").assertIsDisplayed()
        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithText("Back at noon").assertDoesNotExist()
        // Loading again inside the activity shows that the dismissal is remembered: the same
        // announcement id now yields none.
        scenario.onActivity { activity ->
            runBlocking { AnnouncementLoader(activity).load() }
            assertNull(activity.announcement.value)
        }
    }

    @Test
    fun aNewerVersionOffersTheUpdate() {
        server.setAppVersion(AppVersionResponse(85, "0.3.75", "https://example.com/app.apk", "Fixes"))
        val scenario = start()
        waitFor("Update available")
        rule.onNodeWithText("Version 0.3.75 is available.\n\nFixes").assertIsDisplayed()
        rule.onNodeWithText("Update").performClick()
        rule.onNodeWithText("Update available").assertDoesNotExist()
        // Tapping Update starts an activity whose data is the APK URL, read from the shadow's next
        // started intent.
        scenario.onActivity { activity ->
            assertEquals("https://example.com/app.apk", shadowOf(activity).nextStartedActivity.dataString)
        }
    }

    @Test
    fun aFailedUpdatesLogIsSentWhenAsked() {
        // The failure note is written straight into the self_update preferences before launch, so
        // the app starts as if an install had failed.
        ApplicationProvider.getApplicationContext<android.content.Context>().getSharedPreferences("self_update", 0)
            .edit().putString("pending_failure", "install failed: signature mismatch").commit()
        start()
        rule.onNodeWithText("The last update failed").assertIsDisplayed()
        rule.onNodeWithText("Send log").performClick()
        rule.waitUntil(10_000) { server.diagReports().isNotEmpty() }
        // single() also checks that exactly one report was sent.
        assertEquals("install failed: signature mismatch", server.diagReports().single().note)
        rule.onNodeWithText("The last update failed").assertDoesNotExist()
    }

    @Test
    fun theMessageSyncNoticeLeadsToItsStatusScreen() {
        // The message shows at start. After Not now and Subscribe, the screen reached shows it
        // again along with a Later button.
        server.setMsgsyncStatus(MsgsyncStatusResponse(mode = "on", state = "notice", message = "Syncing needs a plan soon."))
        start()
        waitFor("Syncing needs a plan soon.")
        rule.onNodeWithText("Not now").performClick()
        rule.onNodeWithText("Subscribe").performClick()
        rule.onNodeWithText("Later").assertIsDisplayed()
        rule.onNodeWithText("Syncing needs a plan soon.").assertIsDisplayed()
    }

    @Test
    fun theCompanionProfileIsSavedToTheServer() {
        AppSettings.setRole("companion")
        start()
        rule.onNodeWithText("Not now").performClick()
        // The form is only shown after the server answers, so its button is awaited before typing.
        waitFor("Save & continue")
        rule.onNodeWithText("First name").performTextInput("Ada")
        rule.onNodeWithText("Last name").performTextInput("Lovelace")
        rule.onNodeWithText("Email").performTextInput("ada@example.com")
        rule.onNodeWithText("Save & continue").performClick()
        // The button disappearing marks the save as done. The profile is then read back through
        // the same service the app uses.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Save & continue").fetchSemanticsNodes().isEmpty() }
        val me = runBlocking { Services.getLookupService().getMe() }
        assertEquals(listOf("Ada", "Lovelace", "ada@example.com", true), listOf(me.firstName, me.lastName, me.email, me.profileComplete))
    }

    @Test
    fun theChosenRoleRegistersThisDeviceForPushUnderItsPlatform() {
        AppSettings.setRole("companion")
        start()
        rule.waitUntil(10_000) { server.deviceTokens().isNotEmpty() }
        // The one token is stored under android-companion, which is the platform name joined to
        // the chosen role.
        assertEquals(listOf("android-companion"), server.deviceTokens().values.toList())
    }

    @Test
    fun anUnreachableServerLeavesTheAppOnItsScreen() {
        server.setAnnouncement(AnnouncementDto("a2", null, "Never fetched"))
        // Nothing is expected to listen on port 9 of loopback, so every request fails, and the
        // announcement set on the real server must never show.
        Services.baseUrl = "http://127.0.0.1:9/"
        start()
        rule.onNodeWithText("Not now").performClick()
        // The shell still opens on Calls, so a failing backend holds back no screen.
        rule.onNodeWithText("Calls").assertIsDisplayed()
        rule.onNodeWithText("Never fetched").assertDoesNotExist()
    }
}
