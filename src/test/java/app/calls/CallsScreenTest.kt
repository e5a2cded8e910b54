/*
 * Tests the Calls tab of MainActivity over call-log and contacts providers that the test fills.
 * setUp resets process state, marks the role and limited mode as already answered and adds one
 * contact; each test inserts its own call rows, showCalls launches the activity and dismisses the
 * paywall, and assertions read the list through Compose semantics. Helpers separate the tab's own
 * clickable nodes from the shell's tab bar and menu, so counts and clicks reach only the Calls
 * screen. The tests cover contact names, day headers, search, deletion, live reload, details and
 * clearing missed-call notifications.
 */
package app.calls

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CallLog
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.dornerex.phone.MainActivity
import app.settings.AppSettings
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.provider.CallLogProvider
import standin.provider.ContactsProvider

/** A tall screen, so that the shell's menu, notices and tab bar leave the tab room for its rows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class CallsScreenTest {
    @get:Rule val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val resolver get() = context.contentResolver
    private lateinit var scenario: ActivityScenario<MainActivity>
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L

    @Before
    fun setUp() {
        testsupport.forgetProcessState()
        // The device role and limited mode were answered on an earlier start.
        AppSettings.setRole("main")
        AppSettings.markLimitedSeen()
        Robolectric.buildContentProvider(CallLogProvider::class.java).create(CallLog.AUTHORITY)
        Robolectric.buildContentProvider(ContactsProvider::class.java).create(ContactsContract.AUTHORITY)
        addContact("Ann Lee", "+1 (555) 123-4567")
    }

    /** Each test's activity goes away with it, so the next test waits on its own screen only. */
    @After
    fun tearDown() {
        if (::scenario.isInitialized) scenario.close()
    }

    private fun addContact(name: String, number: String) {
        // The empty raw contact's id is the last segment of its URI, and it links both data rows
        // to the same contact.
        val raw = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!
        val rawId = raw.lastPathSegment!!
        resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, rawId)
            put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
            put(StructuredName.DISPLAY_NAME, name)
        })
        resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, rawId)
            put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
            put(Phone.NUMBER, number)
            put(Phone.TYPE, Phone.TYPE_MOBILE)
        })
    }

    /**
     * Every call lasts 30 seconds; the inserted row's URI is returned and must be non-null.
     */
    private fun addCall(number: String, type: Int, date: Long): Uri = resolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
        put(CallLog.Calls.NUMBER, number)
        put(CallLog.Calls.TYPE, type)
        put(CallLog.Calls.DATE, date)
        put(CallLog.Calls.DURATION, 30)
    })!!

    /**
     * Counts every row the provider holds, so deletion is checked against the store and not only
     * the screen.
     */
    private fun callCount(): Int = resolver.query(CallLog.Calls.CONTENT_URI, null, null, null, null)!!.use { it.count }

    /** Starts the app as the launcher (or a `tel:` link) would and passes the paywall; the Calls tab is the default one. */
    private fun showCalls(initialNumber: String = "") {
        // With a number, the intent is an ACTION_DIAL tel: intent aimed explicitly at
        // MainActivity; without one, it is a plain launch.
        val intent = if (initialNumber.isEmpty()) Intent(context, MainActivity::class.java)
        else Intent(Intent.ACTION_DIAL, Uri.parse("tel:$initialNumber")).setClass(context, MainActivity::class.java)
        // With what MainScreen asks for already granted, it starts no permission request.
        shadowOf(context as android.app.Application).grantPermissions(*app.ui2.requiredPermissions(false))
        scenario = ActivityScenario.launch(intent)
        rule.onNodeWithText("Not now").performClick()
        // The Calls tab must be selected in both cases.
        rule.onNodeWithText("Calls").assertIsSelected()
    }

    private fun nextStartedActivity(): Intent {
        var started: Intent? = null
        // Intents are started from the activity, so its shadow records them.
        scenario.onActivity { started = shadowOf(it).nextStartedActivity }
        return started!!
    }

    /**
     * Matches the shell's tab bar items, whose semantic role is Tab.
     */
    private val isTab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)

    /** Clickable nodes of the tab's screen: not the shell's tab bar items nor its menu button. */
    private fun screenClickables() = rule.onAllNodes(hasClickAction() and !isTab and !hasContentDescription("Menu"))
        .fetchSemanticsNodes()

    /**
     * Matching on the node's semantics id clicks exactly the fetched node, even when others share
     * its text or description.
     */
    private fun clickNode(node: androidx.compose.ui.semantics.SemanticsNode) =
        rule.onNode(SemanticsMatcher("id ${node.id}") { it.id == node.id }).performClick()

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun callLogShowsNamesFromContacts() {
        val now = System.currentTimeMillis()
        addCall("5551234567", CallLog.Calls.INCOMING_TYPE, now)
        addCall("5559876543", CallLog.Calls.MISSED_TYPE, now - 60_000)
        showCalls()
        waitForText("Ann Lee")
        rule.onNodeWithText("5559876543").assertExists()
        // One row is a missed call; the other "Missed" is the shell's tab.
        rule.onAllNodes(hasText("Missed") and !isTab).assertCountEquals(1)
    }

    @Test
    fun callsAreGroupedByDay() {
        val now = System.currentTimeMillis()
        addCall("5551234567", CallLog.Calls.INCOMING_TYPE, now)
        // One call yesterday and one three days ago, each of which gets its own day header.
        addCall("5559876543", CallLog.Calls.OUTGOING_TYPE, now - day)
        addCall("5550001111", CallLog.Calls.OUTGOING_TYPE, now - 3 * day)
        showCalls()
        waitForText("Today")
        rule.onNodeWithText("Yesterday").assertExists()
        // The older header is written without the year, or with it when that day falls in another
        // year, as in a run during a year's first days; exactly one of the two forms must appear.
        val older = java.text.SimpleDateFormat("EEEE, MMM d", java.util.Locale.getDefault()).format(java.util.Date(now - 3 * day))
        val olderOtherYear = java.text.SimpleDateFormat("EEEE, MMM d, yyyy", java.util.Locale.getDefault()).format(java.util.Date(now - 3 * day))
        assertEquals(1, rule.onAllNodesWithText(older).fetchSemanticsNodes().size + rule.onAllNodesWithText(olderOtherYear).fetchSemanticsNodes().size)
    }

    @Test
    fun searchNarrowsTheList() {
        val now = System.currentTimeMillis()
        addCall("5551234567", CallLog.Calls.INCOMING_TYPE, now)
        addCall("5559876543", CallLog.Calls.OUTGOING_TYPE, now - 60_000)
        showCalls()
        waitForText("Ann Lee")
        // The only node that accepts text is the search field, and the lowercase "ann" still
        // matches the contact.
        rule.onNode(androidx.compose.ui.test.hasSetTextAction()).performTextInput("ann")
        rule.waitForIdle()
        rule.onNodeWithText("Ann Lee").assertExists()
        rule.onAllNodesWithText("5559876543").assertCountEquals(0)
    }

    @Test
    fun deleteRemovesSelectedCallsFromTheProvider() {
        val now = System.currentTimeMillis()
        addCall("5551234567", CallLog.Calls.INCOMING_TYPE, now)
        addCall("5559876543", CallLog.Calls.OUTGOING_TYPE, now - 60_000)
        showCalls()
        waitForText("5559876543")
        // A long press selects that single row and shows the selection bar.
        rule.onNodeWithText("5559876543").performTouchInput { longClick() }
        rule.waitForIdle()
        // The selection bar, titled with the count, ends with Delete.
        val bar = rule.onNodeWithText("1").fetchSemanticsNode().boundsInRoot
        clickNode(screenClickables().filter { it.boundsInRoot.center.y in bar.top..bar.bottom }.maxBy { it.boundsInRoot.left })
        // The confirmation names the count of selected calls.
        rule.onNodeWithText("Delete 1 calls?").assertExists()
        rule.onNodeWithText("Delete").performClick()
        // The provider goes from two rows to one.
        rule.waitUntil(5_000) { callCount() == 1 }
        rule.waitUntil(5_000) { rule.onAllNodesWithText("5559876543").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Ann Lee").assertExists()
    }

    @Test
    fun newCallsShowWithoutLeavingTheScreen() {
        showCalls()
        // No call exists yet, so the contact's name is not on screen.
        rule.onNodeWithText("Ann Lee").assertDoesNotExist()
        addCall("5551234567", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis())
        // The observer reloads a moment after the change.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        waitForText("Ann Lee")
    }

    @Test
    fun callDetailsDialTheNumberAndOpenTheContact() {
        addCall("5551234567", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis())
        showCalls()
        waitForText("Ann Lee")
        rule.onNodeWithText("Ann Lee").performClick()
        // Tapping the row opens its details, which show the number as the call log holds it.
        rule.onNodeWithText("5551234567").assertExists()
        rule.onNodeWithContentDescription("Call").performClick()
        val dial = nextStartedActivity()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // Call starts a dial intent for that number.
        assertEquals("tel:5551234567", dial.data.toString())
        rule.onNodeWithContentDescription("Contact").performClick()
        // The contacts page's details: the contact's own numbers, and its bar's star.
        waitForText("+1 (555) 123-4567")
        rule.onNodeWithText("Ann Lee").assertExists()
        rule.onNodeWithContentDescription("Favorite").assertExists()
    }

    @Test
    fun openingTheLogClearsMissedCallNotifications() {
        val notifications = context.getSystemService(android.app.NotificationManager::class.java)!!
        // A missed-call notification is posted on its own channel before the app opens.
        notifications.createNotificationChannel(android.app.NotificationChannel("missed", "Missed", android.app.NotificationManager.IMPORTANCE_DEFAULT))
        val missed = android.app.Notification.Builder(context, "missed").setSmallIcon(android.R.drawable.sym_call_missed)
            .setCategory(android.app.Notification.CATEGORY_MISSED_CALL).build()
        notifications.notify(5001, missed)
        showCalls()
        // Opening the Calls tab must leave no active notification within 5 seconds.
        rule.waitUntil(5_000) { notifications.activeNotifications.isEmpty() }
    }
}
