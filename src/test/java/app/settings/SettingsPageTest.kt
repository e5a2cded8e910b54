/*
 * Opens Settings from the drawer of a freshly launched MainActivity and scrolls to Diagnostic log.
 * It then flips the last switch on the page. It checks three results: the switch shows on, the
 * stored preference diag_logging_enabled is true, and the live AppLog.enabled flag follows.
 */
package app.settings

import android.content.Intent
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.dornerex.phone.MainActivity
import app.stripe.diag.AppLog
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsPageTest {
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * Clears process-wide state left by earlier tests before this test launches anything.
     */
    @org.junit.Before fun forgetViewModels() = testsupport.forgetProcessState()

    @Test
    fun theDrawersSettingsPageStoresASwitch() {
        AppSettings.setRole("main")
        AppSettings.markLimitedSeen()
        val scenario = ActivityScenario.launch<MainActivity>(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java))
        // Dismisses the prompt shown at start; the click fails the test if the prompt is absent.
        rule.onNodeWithText("Not now").performClick()
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText("Settings").performClick()
        rule.onNodeWithText("Diagnostic log").performScrollTo()
        // Scrolling to Diagnostic log brings its switch onto the page; the test relies on that
        // switch being the last toggleable node.
        rule.onAllNodes(isToggleable()).onLast().performClick()
        rule.onAllNodes(isToggleable()).onLast().assertIsOn()
        // Both the stored preference and the live AppLog flag are asserted, so the switch has to
        // update each of them.
        assertTrue(AppSettings.prefs.getBoolean("diag_logging_enabled", false))
        assertTrue(AppLog.enabled)
        scenario.close()
    }
}
