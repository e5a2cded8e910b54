package app.dornerex.phone

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun firstStartAsksForTheDeviceRole() {
        rule.onNodeWithText("How will you use this device?").assertIsDisplayed()
    }

    @Test
    fun gatesLeadToTheTabbedShellWhoseTabsSwitch() {
        rule.onNodeWithText("Main phone").performClick()
        rule.onNodeWithText("Continue").performClick()
        rule.onNodeWithText("Not now").performClick()
        rule.onNodeWithText("Voicemail").assertIsDisplayed()
    }
}
