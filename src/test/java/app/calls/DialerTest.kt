/*
 * These tests run the real MainActivity under Robolectric and check the intents that the Calls
 * tab's dialer starts. setUp clears process state, installs content providers under the call-log
 * and contacts authorities, and adds one contact whose mobile number the tests type prefixes of.
 * start grants permissions, launches, dismisses the "Not now" prompt and confirms the Calls tab,
 * and openDialer then finds the floating button by where it sits on screen. Calls are read from
 * the activity shadow's queue of started activities, so each assertCalled uses up one intent and
 * must follow the action that started it.
 */
package app.calls

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.provider.CallLog
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.view.KeyEvent
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.dornerex.phone.MainActivity
import app.settings.AppSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCallLogCalls
import standin.provider.CallLogProvider
import standin.provider.ContactsProvider
import testsupport.textColor

/** The full dialer that the Calls tab's floating action button opens. A tall screen, as in CallsScreenTest. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class DialerTest {
    /**
     * An empty rule launches nothing: nodes exist only after start has launched the scenario,
     * which supplies the composed content.
     */
    @get:Rule val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Set by start, and replaced in the create-contact test when that test relaunches with the
     * editor intent; tearDown closes whichever one is current.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun setUp() {
        // Clears state that lives on in this JVM between tests, such as the view-model factory
        // described in CloudInboxTest, before this test writes its own settings.
        testsupport.forgetProcessState()
        // The main role, rather than the companion role that CloudInboxTest uses, gives the
        // phone's own Calls tab.
        AppSettings.setRole("main")
        AppSettings.markLimitedSeen()
        // Both providers must be registered under the real authorities before launch, so the app's
        // resolver queries reach them instead of failing.
        Robolectric.buildContentProvider(CallLogProvider::class.java).create(CallLog.AUTHORITY)
        Robolectric.buildContentProvider(ContactsProvider::class.java).create(ContactsContract.AUTHORITY)
        val resolver = context.contentResolver
        // The raw contact comes first: its id, taken as the last path segment of the returned URI,
        // ties the name row and the phone row to one contact. The !! makes setup fail at once if
        // an insert returns null.
        val rawId = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!
        resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, rawId)
            put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
            put(StructuredName.DISPLAY_NAME, "Ann Lee")
        })
        resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, rawId)
            put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
            // This normalizes to 5551234567, so typing 555123 matches it, and this formatted form
            // is the one that tapping the contact dials.
            put(Phone.NUMBER, "+1 (555) 123-4567")
            put(Phone.TYPE, Phone.TYPE_MOBILE)
        })
    }

    @After
    fun tearDown() {
        // A test that throws before start leaves scenario unset, and reading it would throw
        // UninitializedPropertyAccessException and hide the real failure.
        if (::scenario.isInitialized) scenario.close()
    }

    /**
     * Matches tab-bar items, so that openDialer can leave them out when it looks for the floating
     * button.
     */
    private val isTab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)

    /** Starts the app as the launcher (or a `tel:` link) would, on the Calls tab. */
    private fun start(intent: Intent = Intent(context, MainActivity::class.java)) {
        // Permissions are granted before launch, since the launch is the point where the app would
        // check them.
        shadowOf(context as android.app.Application).grantPermissions(*app.ui2.requiredPermissions(false))
        scenario = ActivityScenario.launch(intent)
        // This requires the prompt to appear: performClick throws if no node has the text, unlike
        // CloudInboxTest's start, which clicks only when the prompt is present.
        rule.onNodeWithText("Not now").performClick()
        rule.onNodeWithText("Calls").assertIsSelected()
    }

    /** Opens the dialer with the floating action button, bottom right above the tab bar. */
    private fun openDialer() {
        start()
        // Candidates are the clickable nodes that are neither tabs nor the Menu button; the
        // largest sum of bottom and left wins. For example, a node at bottom 1100 and left 320
        // scores 1420, which beats a top-right icon at bottom 80 and left 350, which scores 430.
        val fab = rule.onAllNodes(hasClickAction() and !isTab and !hasContentDescription("Menu")).fetchSemanticsNodes()
            .maxBy { it.boundsInRoot.bottom + it.boundsInRoot.left }
        // The button is matched by its semantics id, because it may carry no text or description
        // that is unique.
        rule.onNode(SemanticsMatcher("id ${fab.id}") { it.id == fab.id }).performClick()
        // The hint shows only while the number field is empty, so this confirms the dialer opened
        // with nothing in it.
        rule.onNodeWithText("Enter a number").assertExists()
    }

    /**
     * Adding hasClickAction keeps the number field out of the match, since after one press it can
     * read exactly the same digit as the key.
     */
    private fun key(key: String) = rule.onNode(hasText(key) and hasClickAction())

    /**
     * Each character is pressed as its own key, in order.
     */
    private fun type(digits: String) = digits.forEach { key(it.toString()).performClick() }

    private fun call() = rule.onNode(hasText("Call") and hasClickAction()).performClick()

    /**
     * onActivity runs on the main thread. The shadow pops the intent it returns, so a second read
     * gives the next intent, or null if none is left.
     */
    private fun nextStartedActivity(): Intent? {
        var started: Intent? = null
        scenario.onActivity { started = shadowOf(it).nextStartedActivity }
        return started
    }

    /**
     * Checks a direct ACTION_CALL (not a dial) to a tel: URI whose scheme-specific part equals the
     * number exactly as dialed.
     */
    private fun assertCalled(number: String) {
        val started = nextStartedActivity()!!
        assertEquals(Intent.ACTION_CALL, started.action)
        assertEquals("tel", started.data!!.scheme)
        assertEquals(number, started.data!!.schemeSpecificPart)
    }

    @Test
    fun callPlacesTheTypedNumberAndClearsIt() {
        openDialer()
        type("55512")
        call()
        assertCalled("55512")
        // Placing the call clears the field, so the hint is back.
        rule.onNodeWithText("Enter a number").assertExists()
    }

    @Test
    fun aTelLinkOpensTheDialerWithItsNumber() {
        // ACTION_DIAL with a tel: URI is sent explicitly to MainActivity, and start still expects
        // Calls to be selected; the number arrives already filled in, so Call works without
        // typing.
        start(Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:5551234")).setClass(context, MainActivity::class.java))
        call()
        assertCalled("5551234")
    }

    @Test
    fun callOnAnEmptyFieldRefillsTheLastOutgoingNumber() {
        // Robolectric answers CallLog.Calls.getLastOutgoingCall itself.
        ShadowCallLogCalls.setLastOutgoingCall("5559876543")
        openDialer()
        // Call is enabled on an empty field once the last number has loaded.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Call") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        call()
        // The first Call on an empty field only fills in 5559876543: no intent is started and the
        // hint disappears. The second Call then dials it.
        assertNull(nextStartedActivity())
        rule.onNodeWithText("Enter a number").assertDoesNotExist()
        call()
        assertCalled("5559876543")
    }

    @Test
    fun tappingAMatchingContactCallsIt() {
        openDialer()
        type("555123")
        // The contact match appears asynchronously after typing, so the test waits for it.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Ann Lee").fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("Ann Lee") and hasClickAction()).performClick()
        // Tapping a contact dials its stored number with its formatting, not the digits that were
        // typed.
        assertCalled("+1 (555) 123-4567")
        rule.onNodeWithText("Enter a number").assertExists()
    }

    @Test
    fun longPressOnZeroEntersPlus() {
        openDialer()
        // Long-pressing 0 enters "+", so after typing 44 the field holds "+44".
        key("0").performTouchInput { longClick() }
        type("44")
        call()
        assertCalled("+44")
    }

    @Test
    fun createContactOpensTheEditorWithTheNumber() {
        openDialer()
        type("5550001111")
        // 5550001111 matches no contact, since Ann Lee normalizes to 5551234567, so the Create
        // contact action appears.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Create contact").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Create contact").performClick()
        val insert = nextStartedActivity()!!
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals(ContactsContract.RawContacts.CONTENT_TYPE, insert.type)
        assertEquals(context.packageName, insert.`package`)
        assertEquals("5550001111", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE))
        // The app's own editor takes it, starting a new contact with the number.
        assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(insert, 0)!!.activityInfo.name)
        scenario.close()
        // Relaunching with that insert intent opens the editor: the number shows and the dialer's
        // Create contact action is gone.
        scenario = ActivityScenario.launch(insert)
        rule.waitUntil(5_000) { rule.onAllNodesWithText("5550001111").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Create contact").assertDoesNotExist()
    }

    @Test
    fun aHardwareDigitKeyOnTheCallLogOpensTheDialerHoldingIt() {
        start()
        var handled = false
        // onKeyDown is called directly and returns true when handled. The 7 then sits in the
        // dialer's field, so the hint is absent.
        scenario.onActivity { handled = it.onKeyDown(KeyEvent.KEYCODE_7, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_7)) }
        assertTrue(handled)
        rule.onNodeWithText("Enter a number").assertDoesNotExist()
        call()
        assertCalled("7")
    }

    @Test
    fun hardwareDigitKeysTypeIntoTheDialer() {
        openDialer()
        scenario.onActivity {
            // Keys 1 and 2 are delivered in that order, and the open dialer appends them to make
            // "12".
            for (code in listOf(KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2)) it.onKeyDown(code, KeyEvent(KeyEvent.ACTION_DOWN, code))
        }
        call()
        assertCalled("12")
    }

    /** Both lie on light backgrounds whatever the system's theme: the glass cards' wash, the dial pad's keys. */
    @Test
    fun aCallLogNameAndUnderTheDarkThemeTheDialPadsDigitsAreDrawnDark() {
        // This call-log row's number matches Ann Lee, so the log shows her name, which is the text
        // whose colour is checked.
        context.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
            put(CallLog.Calls.NUMBER, "+1 (555) 123-4567"); put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE)
            put(CallLog.Calls.DATE, System.currentTimeMillis())
        })
        start()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Ann Lee").fetchSemanticsNodes().isNotEmpty() }
        // The unmerged tree reaches the Text node itself, whose colour the helper reads; a
        // luminance below 0.5 means the text is drawn dark.
        assertTrue(textColor(rule.onNodeWithText("Ann Lee", useUnmergedTree = true)).luminance() < 0.5f)
        scenario.close()
        // "+night" is added to the class's size qualifiers. The scenario was closed first so that
        // openDialer's new launch picks up the night theme.
        RuntimeEnvironment.setQualifiers("+night")
        openDialer()
        assertTrue(textColor(rule.onNodeWithText("5", useUnmergedTree = true)).luminance() < 0.5f)
    }
}
