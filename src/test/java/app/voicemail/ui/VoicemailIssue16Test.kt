package app.voicemail.ui

import android.app.Activity
import android.content.Context
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.callerid.Services
import app.dornerex.phone.MainActivity
import app.dornerex.phone.data.backend.VoicemailStatusResponse
import app.dornerex.phone.feature.voicemail.CardEntryActivity
import app.settings.AppSettings
import backend.BackendServer
import com.clerk.api.Clerk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Your plan's delivery choice, and the setup's e-mail check and confirm step, over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class VoicemailIssue16Test {
    @get:Rule val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = BackendServer().start()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun setUp() {
        testsupport.forgetProcessState()
        Services.baseUrl = server.baseUrl
        Clerk.signIn("user@example.com")
        AppSettings.setRole("main")
        AppSettings.markLimitedSeen()
        AppSettings.paywallCompleted.set(true)
    }

    @After
    fun tearDown() {
        if (::scenario.isInitialized) scenario.close()
        Clerk.signOut()
        server.stop()
    }

    private fun openPlan() {
        shadowOf(context as android.app.Application).grantPermissions(*app.ui2.requiredPermissions(false))
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText("Settings").performClick()
        rule.onNodeWithText("Your plan").performClick()
    }

    /** The plan page's setup of an inactive mailbox, filled in and continued. */
    private fun setUpWith(carrier: String, email: String) {
        server.setVoicemailStatus(VoicemailStatusResponse())
        openPlan()
        waitForText("Set up voicemail")
        rule.onNodeWithText("Set up voicemail").performClick()
        waitForText("Carrier")
        rule.onNodeWithText("Carrier").performTextInput(carrier)
        rule.onNodeWithText("Email").performTextInput(email)
        rule.onNodeWithText("Continue").performClick()
    }

    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun serverStatus() = runBlocking { Services.getLookupService().getVoicemailStatus() }

    @Test
    fun thePlanPageChangesTheDeliveryModeOnTheServer() {
        server.setVoicemailStatus(VoicemailStatusResponse(active = true, deliveryMode = "app", canUseText = true))
        openPlan()
        waitForText("As text messages")
        rule.onNodeWithText("As text messages").performScrollTo().performClick()
        // The page shows the status the server took.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("As text messages") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
        assertEquals("text", serverStatus().deliveryMode)
    }

    @Test
    fun aSetupWithABadEmailIsRefusedBeforeAnythingIsSent() {
        server.offerCardEntry()
        setUpWith("Verizon", "nadia@")
        waitForText("Enter a valid email address.")
        assertTrue(server.voicemailSetups().isEmpty())
        scenario.onActivity { assertNull(shadowOf(it).nextStartedActivity) }
    }

    @Test
    fun cardEntryIsFollowedByTheConfirmStepAndTheMailboxStaysUnpaid() {
        server.offerCardEntry()
        setUpWith("Verizon", "nadia@example.com")
        rule.waitUntil(10_000) {
            rule.waitForIdle()
            var started = false
            scenario.onActivity { started = shadowOf(it).peekNextStartedActivityForResult() != null }
            started
        }
        assertEquals("nadia@example.com", server.voicemailSetups().single().email)
        scenario.onActivity { main ->
            val request = shadowOf(main).nextStartedActivityForResult.intent
            assertEquals(CardEntryActivity::class.java.name, request.component!!.className)
            assertTrue(request.getStringExtra("client_secret")!!.isNotBlank())
            // Card entry's stand-in, run on the secret the server handed out, answers as it would.
            val cardEntry = Robolectric.buildActivity(CardEntryActivity::class.java, request).setup().get()
            assertEquals(Activity.RESULT_CANCELED, shadowOf(cardEntry).resultCode)
            shadowOf(main).receiveResult(request, shadowOf(cardEntry).resultCode, shadowOf(cardEntry).resultIntent)
        }
        // Only the server's confirm answers this: no card was added, so the mailbox stays inactive.
        waitForText("No card was added, so voicemail isn't set up yet.")
        assertFalse(serverStatus().active)
    }
}
