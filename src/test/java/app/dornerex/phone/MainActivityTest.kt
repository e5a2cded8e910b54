/*
 * Drives MainActivity with Compose UI tests under Robolectric: the first-run intro, the role and
 * "Not now" gates into the tabbed shell, a shared image, an open_tab extra, and reopening the
 * intro from the drawer. Each test clears process state first, launches its own ActivityScenario
 * through start and closes it after. The compose rule is empty, so it launches nothing itself and
 * finds the content of whatever activity start launched.
 */
package app.dornerex.phone

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.settings.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * Runs before each launch, so what an earlier test left in the process does not change which
     * screens come first.
     */
    @org.junit.Before fun forgetViewModels() = testsupport.forgetProcessState()

    private lateinit var scenario: ActivityScenario<MainActivity>

    /** Each test's activity goes away with it, so the next test waits on its own screen only. */
    @org.junit.After fun close() = scenario.close()

    /**
     * Defaults to a plain launch intent. Tests pass their own to add an action, a type or extras.
     */
    private fun start(intent: Intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)) {
        scenario = ActivityScenario.launch(intent)
    }

    /** The intro's four cards: Next moves on a card, the last one's Get started leaves the intro. */
    private fun goThroughTheIntro() {
        // Three Next clicks reach the fourth card, whose button reads Get started instead.
        repeat(3) { rule.onNodeWithText("Next").performClick() }
        rule.onNodeWithText("Get started").performClick()
    }

    @Test
    fun aNewUserGoesThroughTheIntroToTheDeviceRole() {
        start()
        rule.onNodeWithText("Welcome to TextRelay").assertIsDisplayed()
        rule.onNodeWithText("Next").performClick()
        rule.onNodeWithText("It works alongside your texts").assertIsDisplayed()
        repeat(2) { rule.onNodeWithText("Next").performClick() }
        rule.onNodeWithText("Want it on another device?").assertIsDisplayed()
        rule.onNodeWithText("Get started").performClick()
        rule.onNodeWithText("How will you use this device?").assertIsDisplayed()
    }

    @Test
    fun gatesLeadToTheTabbedShellWhoseTabsSwitch() {
        start()
        goThroughTheIntro()
        // Picking the main role and continuing leads to a screen offering Not now. Dismissing it
        // opens the shell with Calls as the starting tab.
        rule.onNodeWithText("Main phone").performClick()
        rule.onNodeWithText("Continue").performClick()
        rule.onNodeWithText("Not now").performClick()
        rule.onNodeWithText("Calls").assertIsSelected()
        rule.onNodeWithText("Voicemail").assertIsNotSelected().performClick()
        rule.onNodeWithText("Voicemail").assertIsSelected()
        rule.onNodeWithText("Calls").assertIsNotSelected()
        // The role and the last tab both persist in AppSettings, which is why every test clears
        // process state first.
        assertEquals("main", AppSettings.role.value)
        assertEquals("Voicemail", AppSettings.prefs.getString("last_tab", null))
    }

    @Test
    fun aSharedImageShowsUntilCancelled() {
        start(
            Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
                .setAction(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, android.net.Uri.parse("content://media/external/images/media/7"))
        )
        rule.onNodeWithText("Send image").assertIsDisplayed()
        rule.onNodeWithContentDescription("Close").performClick()
        // Closing the share screen falls back to the normal start, here the intro, because this
        // test set no role.
        rule.onNodeWithText("Welcome to TextRelay").assertIsDisplayed()
    }

    @Test
    fun aNotificationsOpenTabRequestSelectsThatTab() {
        // Setting the role and calling markLimitedSeen skip the intro and role gates, so only the
        // Not now screen stands before the shell.
        AppSettings.setRole("main")
        AppSettings.markLimitedSeen()
        start(
            Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
                .putExtra("open_tab", "messages")
        )
        rule.onNodeWithText("Not now").performClick()
        // The tab, not the Messages screen's title.
        rule.onNode(hasText("Messages") and isSelectable()).assertIsSelected()
        rule.onNodeWithText("Calls").assertIsNotSelected()
    }

    @Test
    fun theDrawersHowItWorksShowsTheIntroUntilGetStarted() {
        AppSettings.setRole("main")
        AppSettings.markLimitedSeen()
        start()
        rule.onNodeWithText("Not now").performClick()
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText("How it works").performClick()
        rule.onNodeWithText("Welcome to TextRelay").assertIsDisplayed()
        goThroughTheIntro()
        // Finishing the intro from the drawer returns to the shell on Calls, not to the role
        // question, because the role is already set.
        rule.onNodeWithText("Welcome to TextRelay").assertDoesNotExist()
        rule.onNodeWithText("Calls").assertIsSelected()
    }
}
