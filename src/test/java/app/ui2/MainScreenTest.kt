package app.ui2

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.settings.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    // A plain activity, not the app's MainActivity, so the shell runs without the router.
    @get:Rule val rule = createEmptyComposeRule()

    private var handled = 0
    private val openTab = mutableStateOf<String?>(null)

    private fun showMainScreen() = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
        MainScreen(
            { false }, { false }, {}, {}, {}, { null }, false, false, {},
            openTab.value, { handled++; openTab.value = null },
            null, {}, null, {}, null, {}, null, false, null, {},
        )
    }

    @Test fun tabsShowAndClickingALabelSelectsThatTab() {
        showMainScreen()
        // With no tab saved and calls enabled, the shell starts on Calls.
        rule.onNodeWithText("Calls").assertIsSelected()
        rule.onNodeWithText("Messages").assertIsNotSelected()
        rule.onNodeWithText("Missed").assertIsNotSelected()
        rule.onNodeWithText("Voicemail").assertIsNotSelected().performClick()
        rule.onNodeWithText("Voicemail").assertIsSelected()
        rule.onNodeWithText("Calls").assertIsNotSelected()
        rule.waitForIdle()
        assertEquals("Voicemail", AppSettings.prefs.getString("last_tab", null))
    }

    @Test fun anOpenTabRequestSelectsTheTabAndIsHandled() {
        showMainScreen()
        rule.onNodeWithText("Calls").assertIsSelected()
        // A message notification asks for "messages".
        openTab.value = "messages"
        rule.waitForIdle()
        rule.onNodeWithText("Messages").assertIsSelected()
        rule.onNodeWithText("Calls").assertIsNotSelected()
        assertEquals(1, handled)
    }
}
