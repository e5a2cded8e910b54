/*
 * Drives MainActivity's Compose UI under Robolectric through the voicemail plan screens, reached
 * either from Settings → Your plan or from the inactive Voicemail tab's setup button. Each test
 * seeds BackendServer's voicemail status, walks the screens, and then reads the status back
 * through the app's own Services client to see what changed on the server. setUp must reset
 * process state, point Services at the server and sign in before a test launches the activity with
 * start(). Setup and upgrade cannot succeed here: the server refuses start-setup with 402 until
 * offerCardEntry is called, never changes the plan on upgrade, and confirms only a mailbox a test
 * marked active.
 */
package app.voicemail.ui

import android.app.Activity
import android.content.Context
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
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
import app.dornerex.phone.data.backend.ForwardingSteps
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

/** Settings → Your plan, over the backend stand-in's mailbox, which only a test's own call activates. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class VoicemailPlanTest {
    /**
     * An empty rule launches nothing itself; it finds the Compose content of the activity that
     * start() launches through ActivityScenario.
     */
    @get:Rule val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = BackendServer().start()
    /**
     * Set only by start(), so tearDown checks it before closing.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun setUp() {
        // Runs first, so nothing the process kept from an earlier test's Application is seen by
        // this one.
        testsupport.forgetProcessState()
        Services.baseUrl = server.baseUrl
        Clerk.signIn("user@example.com")
        AppSettings.setRole("main")
        AppSettings.markLimitedSeen()
        // A completed paywall does not appear on launch, so the clicks below land on the main
        // screen.
        AppSettings.paywallCompleted.set(true)
    }

    @After
    fun tearDown() {
        if (::scenario.isInitialized) scenario.close()
        Clerk.signOut()
        server.stop()
    }

    private fun start() {
        // Every permission in requiredPermissions(false) is granted before launch, so the activity
        // starts already holding them.
        shadowOf(context as android.app.Application).grantPermissions(*app.ui2.requiredPermissions(false))
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    private fun openPlan() {
        start()
        // Compose waits for idle before each lookup, so these clicks need no waitForText, but each
        // node must exist once the UI settles after the previous click.
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText("Settings").performClick()
        rule.onNodeWithText("Your plan").performClick()
    }

    /** The inactive Voicemail tab's Set up voicemail, which opens the shell's plan dialog. */
    private fun openSetupFromTheInactiveTab() {
        start()
        // Requiring the Tab role tells the tab apart from any other node whose whole text is
        // Voicemail.
        rule.onNode(hasText("Voicemail") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
        // The inactive state comes from the server's reply, so the button appears only after that
        // reply arrives, which waitForText polls for.
        waitForText("Set up voicemail")
        rule.onNodeWithText("Set up voicemail").performClick()
    }

    /**
     * Polls up to 10 s for any node containing text; with substring = true a text inside a longer
     * string counts, and on timeout waitUntil throws, failing the test.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Blocks the test thread on the app's own Services client, so it reaches the same server as
     * the app.
     */
    private fun serverStatus() = runBlocking { Services.getLookupService().getVoicemailStatus() }

    @Test
    fun yourPlanOpensThePlanPageWithTheServersPlan() {
        server.setVoicemailStatus(VoicemailStatusResponse(priceMonthlyCents = 399, trialDays = 14))
        openPlan()
        waitForText("Voicemail isn't active")
        rule.onNodeWithText("MessageSync").assertExists()
        // The 399 cents and 14 days set above must appear as $3.99/month and a 14-day trial.
        rule.onNodeWithText("$3.99/month after a 14-day free trial.").assertExists()
        rule.onNodeWithText("Set up voicemail").assertExists()
    }

    @Test
    fun theInactiveTabsSetupDoesNotGoOnWithoutPaymentAndTheMailboxStaysInactive() {
        server.setVoicemailStatus(VoicemailStatusResponse(priceMonthlyCents = 399, trialDays = 14))
        openSetupFromTheInactiveTab()
        waitForText("$3.99/month · 14-day free trial")
        rule.onNodeWithText("Carrier").performTextInput("Verizon")
        rule.onNodeWithText("Email").performTextInput("user@example.com")
        rule.onNodeWithText("Continue").performClick()
        // The server wants payment before it hands out a card-entry secret, so no card entry opens.
        waitForText("Couldn't start setup. Please try again.")
        // Without offerCardEntry the server answers start-setup with 402, so no activity is
        // started.
        scenario.onActivity { assertNull(shadowOf(it).nextStartedActivity) }
        // Only setVoicemailStatus changes the server's status, so a refused setup leaves it
        // inactive.
        assertFalse(serverStatus().active)
    }

    @Test
    fun theInactiveTabOpensTheShellsPlanDialogWhichCancelCloses() {
        // A default status, which the tab and dialog treat as inactive.
        server.setVoicemailStatus(VoicemailStatusResponse())
        openSetupFromTheInactiveTab()
        waitForText("Carrier")
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("Carrier").assertDoesNotExist()
        rule.onNodeWithText("Voicemail isn't active").assertExists()
    }

    @Test
    fun anActiveMailboxShowsItsForwardingSteps() {
        server.setVoicemailStatus(VoicemailStatusResponse(
            active = true, number = "+15550001111", carrier = "Verizon",
            forwarding = ForwardingSteps("Verizon", listOf("Dial *71 5550001111"), "Dial *73"),
        ))
        openPlan()
        waitForText("Active on +15550001111")
        // This test sets no price, so the $2.99 shown does not come from this test's data.
        rule.onNodeWithText("Basic plan · $2.99/month").assertExists()
        rule.onNodeWithText("Forward unanswered calls on Verizon").assertExists()
        // The steps are shown numbered from 1 in list order.
        rule.onNodeWithText("1. Dial *71 5550001111").assertExists()
        rule.onNodeWithText("To stop forwarding: Dial *73").assertExists()
    }

    @Test
    fun theUpgradeShowsTheServersPriceAndIsRefusedUnpaid() {
        // The server's upgrade preview returns proPriceMonthlyCents as its amount, so 1299 must
        // show below as $12.99.
        server.setVoicemailStatus(VoicemailStatusResponse(active = true, proAvailable = true, proPriceMonthlyCents = 1299))
        openPlan()
        waitForText("Upgrade to Pro")
        // Scrolling first brings the button into the 800dp-high window, where it may sit below the
        // visible area.
        rule.onNodeWithText("Upgrade to Pro").performScrollTo().performClick()
        waitForText("You'll be charged $12.99 today.")
        rule.onNodeWithText("Confirm & pay").performClick()
        waitForText("Couldn't upgrade")
        // The server's upgrade answers false with the current plan and changes nothing, so the
        // plan stays at the status's default, which the test expects to be basic.
        assertEquals("basic", serverStatus().plan)
    }

    /** The plan page's setup of an inactive mailbox, filled in and continued. */
    private fun setUpWith(carrier: String, email: String) {
        // Resets the status to its default, replacing any status set earlier; offerCardEntry is a
        // separate flag this does not reset, so tests call it before this.
        server.setVoicemailStatus(VoicemailStatusResponse())
        openPlan()
        waitForText("Set up voicemail")
        rule.onNodeWithText("Set up voicemail").performClick()
        waitForText("Carrier")
        rule.onNodeWithText("Carrier").performTextInput(carrier)
        rule.onNodeWithText("Email").performTextInput(email)
        rule.onNodeWithText("Continue").performClick()
    }

    @Test
    fun thePlanPageChangesTheDeliveryModeOnTheServer() {
        server.setVoicemailStatus(VoicemailStatusResponse(active = true, deliveryMode = "app", canUseText = true))
        openPlan()
        waitForText("As text messages")
        // Also scrolled into view before the click.
        rule.onNodeWithText("As text messages").performScrollTo().performClick()
        // The page shows the status the server took.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("As text messages") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
        // The server's delivery endpoint accepts text only because canUseText is true above.
        assertEquals("text", serverStatus().deliveryMode)
    }

    @Test
    fun aSetupWithABadEmailIsRefusedBeforeAnythingIsSent() {
        // Card entry is offered, so a refusal can come only from the app's own email check and not
        // from a 402.
        server.offerCardEntry()
        setUpWith("Verizon", "nadia@")
        waitForText("Enter a valid email address.")
        // The server records each start-setup body before its 402 check, so an empty list means no
        // setup request was sent at all.
        assertTrue(server.voicemailSetups().isEmpty())
        scenario.onActivity { assertNull(shadowOf(it).nextStartedActivity) }
    }

    @Test
    fun cardEntryIsFollowedByTheConfirmStepAndTheMailboxStaysUnpaid() {
        server.offerCardEntry()
        setUpWith("Verizon", "nadia@example.com")
        rule.waitUntil(10_000) {
            // Each poll lets Compose settle first, then only peeks, leaving the started activity
            // in the queue to be taken below.
            rule.waitForIdle()
            var started = false
            scenario.onActivity { started = shadowOf(it).peekNextStartedActivityForResult() != null }
            started
        }
        // single() also checks that exactly one setup request was made.
        assertEquals("nadia@example.com", server.voicemailSetups().single().email)
        scenario.onActivity { main ->
            val request = shadowOf(main).nextStartedActivityForResult.intent
            assertEquals(CardEntryActivity::class.java.name, request.component!!.className)
            assertTrue(request.getStringExtra("client_secret")!!.isNotBlank())
            // Card entry's stand-in, run on the secret the server handed out, answers as it would.
            val cardEntry = Robolectric.buildActivity(CardEntryActivity::class.java, request).setup().get()
            assertEquals(Activity.RESULT_CANCELED, shadowOf(cardEntry).resultCode)
            // Feeds the cancelled result back to MainActivity as if card entry had returned it.
            shadowOf(main).receiveResult(request, shadowOf(cardEntry).resultCode, shadowOf(cardEntry).resultIntent)
        }
        // Only the server's confirm answers this: no card was added, so the mailbox stays inactive.
        waitForText("No card was added, so voicemail isn't set up yet.")
        // Confirm answers with the status's active flag, which setUpWith left at its default
        // inactive value.
        assertFalse(serverStatus().active)
    }
}
