/*
 * Signs in from Settings against a local BackendServer and signs out again, checking the session,
 * push registration and the screens in between. setUp clears process state, signs out any earlier
 * session and sets the main role, so the app opens on its Not now screen. tearDown closes the
 * scenario only if a launch happened, then signs out and stops the server.
 */
package app.dornerex.phone

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.callerid.Services
import app.settings.AppSettings
import backend.BackendServer
import com.clerk.api.Clerk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signing in and out from the app's own screens, with the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val server = BackendServer().start()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before fun setUp() {
        testsupport.forgetProcessState()
        Services.baseUrl = server.baseUrl
        // Nobody is signed in when the app starts, whatever an earlier test left.
        Clerk.signOut()
        AppSettings.setRole("main")
        AppSettings.markLimitedSeen()
    }

    @After fun tearDown() {
        if (::scenario.isInitialized) scenario.close()
        Clerk.signOut()
        server.stop()
    }

    /**
     * Settings is reached through the drawer opened by the Menu button.
     */
    private fun openSettings() {
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText("Settings").performClick()
    }

    @Test
    fun settingsSignInGoesThroughThePaywallsFormAndSignOutUndoesIt() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.onNodeWithText("Not now").performClick()
        openSettings()
        rule.onNodeWithText("Sign in to sync").performClick()
        // An empty field signs nobody in.
        rule.onNodeWithText("Sign in").assertIsNotEnabled()
        // The field is matched by its label together with its text action, so the label's own text
        // node is not picked instead.
        rule.onNode(hasSetTextAction() and hasText("E-mail or phone")).performTextInput("ada@example.com")
        rule.onNodeWithText("Sign in").performClick()
        // The session is already set when the click returns, and it carries the typed identifier.
        assertEquals("ada@example.com", Clerk.session?.identifier)
        // Signed in, the device registers for push; the paywall still stands until "Not now".
        rule.waitUntil(10_000) { server.deviceTokens().isNotEmpty() }
        rule.onNodeWithText("Subscribe").assertExists()
        rule.onNodeWithText("Not now").performClick()
        openSettings()
        rule.onNodeWithText("Signed in").assertExists()
        rule.onNodeWithText("Sign out").performClick()
        // The wait ends when Settings shows the sign-in entry again. After that the server holds
        // no device tokens, so signing out also unregisters this device.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Sign in to sync").fetchSemanticsNodes().isNotEmpty() }
        assertNull(Clerk.session)
        assertEquals(emptyMap<String, String>(), server.deviceTokens())
    }
}
