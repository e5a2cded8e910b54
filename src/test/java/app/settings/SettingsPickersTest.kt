/*
 * Exercises three settings-page features through MainActivity: the start-tab picker, the
 * device-mode picker and the problem report. openSettings stores the main role and launches
 * through launch, so every scenario is recorded for closeActivities. It then dismisses the start
 * prompt and navigates Menu, then Settings. The start-tab test launches a second activity to see
 * the stored tab take effect. The report test starts a local BackendServer and signs in first, and
 * undoes both in finally.
 */
package app.settings

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.callerid.Services
import app.dornerex.phone.MainActivity
import backend.BackendServer
import com.clerk.api.Clerk
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings page's two pickers and its problem report, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SettingsPickersTest {
    @get:Rule val rule = createEmptyComposeRule()

    @org.junit.Before fun forgetViewModels() = testsupport.forgetProcessState()

    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    // An activity left open would keep running into the next test class.
    @After fun closeActivities() = scenarios.forEach { it.close() }

    private fun launch() = ActivityScenario.launch<MainActivity>(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).also { scenarios += it }

    private fun openSettings(): ActivityScenario<MainActivity> {
        AppSettings.setRole("main")
        AppSettings.markLimitedSeen()
        val scenario = launch()
        rule.onNodeWithText("Not now").performClick()
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText("Settings").performClick()
        return scenario
    }

    @Test
    fun thePickedHomeTabIsWhereTheNextStartOpens() {
        // use closes this first activity when the block ends, so the relaunch below reads the
        // stored tab in a fresh activity.
        openSettings().use {
            rule.onNodeWithText("Open the app on").performScrollTo().performClick()
            rule.onNodeWithText("Voicemail").performClick()
            rule.onNodeWithText("Voicemail").performScrollTo()
            // The picker stores the tab's label, as shown on screen, under start_tab.
            assertEquals("Voicemail", AppSettings.prefs.getString("start_tab", null))
        }
        launch()
        rule.onNodeWithText("Not now").performClick()
        // The relaunch opens on the stored tab, so Voicemail is the selected tab without any
        // click.
        rule.onNodeWithText("Voicemail").assertIsSelected()
    }

    @Test
    fun theDeviceModePickerStoresTheModeAndTheShellFollows() {
        openSettings()
        rule.onNodeWithText("This device is").performScrollTo().performClick()
        rule.onNodeWithText("Companion (mirrors the main phone)").performClick()
        // Choosing the option updates AppSettings.role at once; there is no separate save step.
        assertEquals("companion", AppSettings.role.value)
        // This row is gone from the page once the mode is companion.
        rule.onNodeWithText("Match dashboard to this phone").assertDoesNotExist()
        rule.onNodeWithContentDescription("Back").performClick()
        // Going back from Settings shows the companion shell, which has no Calls tab.
        rule.onNodeWithText("Calls").assertDoesNotExist()
        // The tab, not the Messages screen's title.
        rule.onNode(hasText("Messages") and isSelectable()).assertIsSelected()
    }

    @Test
    fun reportAProblemSendsTheNoteToTheServer() {
        // The server and base URL are set before launch so the report reaches this local server;
        // Clerk.signIn puts the app in a signed-in state.
        val server = BackendServer().start()
        Services.baseUrl = server.baseUrl
        Clerk.signIn("user@example.com")
        try {
            openSettings()
            rule.onNodeWithText("Report a problem").performScrollTo().performClick()
            // Send stays disabled until the required note has text.
            rule.onNodeWithText("Send").assertIsNotEnabled()
            rule.onNodeWithText("What happened? (required)").performTextInput("calls drop")
            rule.onNodeWithText("Send").performClick()
            // The report is posted in the background, so the test polls the server's received
            // reports for up to ten seconds.
            rule.waitUntil(10_000) { server.diagReports().isNotEmpty() }
            assertEquals("calls drop", server.diagReports().single().note)
        } finally {
            Clerk.signOut()
            server.stop()
        }
    }
}
