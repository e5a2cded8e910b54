package app.calls

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CallLog
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import org.junit.Assert.assertEquals
import androidx.test.core.app.ApplicationProvider
import org.junit.Before
import org.junit.rules.ExternalResource
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.provider.CallLogProvider
import standin.provider.ContactsProvider

@RunWith(RobolectricTestRunner::class)
class CallsScreenTest {
    /** The screen is composed in a plain ComponentActivity, which the app's manifest does not declare. */
    @get:Rule(order = 0) val registerActivity = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Context>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    private val resolver get() = rule.activity.contentResolver
    private val day = 24 * 60 * 60 * 1000L

    @Before
    fun setUp() {
        Robolectric.buildContentProvider(CallLogProvider::class.java).create(CallLog.AUTHORITY)
        Robolectric.buildContentProvider(ContactsProvider::class.java).create(ContactsContract.AUTHORITY)
        addContact("Ann Lee", "+1 (555) 123-4567")
    }

    private fun addContact(name: String, number: String) {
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

    private fun addCall(number: String, type: Int, date: Long): Uri = resolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
        put(CallLog.Calls.NUMBER, number)
        put(CallLog.Calls.TYPE, type)
        put(CallLog.Calls.DATE, date)
        put(CallLog.Calls.DURATION, 30)
    })!!

    private fun callCount(): Int = resolver.query(CallLog.Calls.CONTENT_URI, null, null, null, null)!!.use { it.count }

    private fun showCalls(initialNumber: String = "") {
        rule.activity.setContent { CallsScreen(initialNumber) {} }
        rule.waitForIdle()
    }

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The clickable node whose bounds satisfy [where]; the screen's icon buttons have no labels. */
    private fun clickableWhere(where: (androidx.compose.ui.geometry.Rect) -> Boolean) {
        val node = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().first { where(it.boundsInRoot) }
        rule.onNode(SemanticsMatcher("id ${node.id}") { it.id == node.id }).performClick()
    }

    @Test
    fun callLogShowsNamesFromContacts() {
        val now = System.currentTimeMillis()
        addCall("5551234567", CallLog.Calls.INCOMING_TYPE, now)
        addCall("5559876543", CallLog.Calls.MISSED_TYPE, now - 60_000)
        showCalls()
        waitForText("Ann Lee")
        rule.onNodeWithText("5559876543").assertExists()
        rule.onAllNodesWithText("Missed").assertCountEquals(1)
    }

    @Test
    fun callsAreGroupedByDay() {
        val now = System.currentTimeMillis()
        addCall("5551234567", CallLog.Calls.INCOMING_TYPE, now)
        addCall("5559876543", CallLog.Calls.OUTGOING_TYPE, now - day)
        addCall("5550001111", CallLog.Calls.OUTGOING_TYPE, now - 3 * day)
        showCalls()
        waitForText("Today")
        rule.onNodeWithText("Yesterday").assertExists()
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
        rule.onNodeWithText("5559876543").performTouchInput { longClick() }
        rule.waitForIdle()
        // The selection bar's last action (top right) is Delete.
        val topRight = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter { it.boundsInRoot.top < 300f }.maxBy { it.boundsInRoot.left }
        rule.onNode(SemanticsMatcher("delete") { it.id == topRight.id }).performClick()
        rule.onNodeWithText("Delete 1 calls?").assertExists()
        rule.onNodeWithText("Delete").performClick()
        rule.waitUntil(5_000) { callCount() == 1 }
        rule.waitUntil(5_000) { rule.onAllNodesWithText("5559876543").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Ann Lee").assertExists()
    }

    @Test
    fun dialPadPlacesTheCallToTheTypedNumber() {
        showCalls()
        // The floating action button, bottom right, opens the dial pad.
        val fab = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().maxBy { it.boundsInRoot.bottom + it.boundsInRoot.left }
        rule.onNode(SemanticsMatcher("fab") { it.id == fab.id }).performClick()
        rule.waitForIdle()
        for (key in listOf("5", "5", "5", "1", "2")) rule.onNode(androidx.compose.ui.test.hasText(key) and hasClickAction()).performClick()
        rule.onNodeWithText("55512").assertExists()
        rule.onNodeWithContentDescription("Call").performClick()
        val started = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, started.action)
        assertEquals("tel:55512", started.data.toString())
    }

    @Test
    fun newCallsShowWithoutLeavingTheScreen() {
        showCalls()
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
        rule.onNodeWithText("5551234567").assertExists()
        rule.onNodeWithContentDescription("Call").performClick()
        val dial = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:5551234567", dial.data.toString())
        rule.onNodeWithContentDescription("Contact").performClick()
        waitForText("Ann Lee")
        rule.onNodeWithText("5551234567").assertExists()
    }

    @Test
    fun dialPadShowsLastNumberPlusAndTheMatchingContact() {
        // Robolectric answers CallLog.Calls.getLastOutgoingCall itself.
        org.robolectric.shadows.ShadowCallLogCalls.setLastOutgoingCall("5559876543")
        showCalls(initialNumber = "5")
        rule.onNode(androidx.compose.ui.test.hasText("0") and hasClickAction()).performTouchInput { longClick() }
        rule.onNodeWithText("5+").assertExists()
        // Backspace (just left of Call) twice empties the number, which then shows the last number dialed.
        val call = rule.onNodeWithContentDescription("Call").fetchSemanticsNode().boundsInRoot
        val backspace = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top == call.top && it.boundsInRoot.left < call.left }.maxBy { it.boundsInRoot.left }
        repeat(2) { rule.onNode(SemanticsMatcher("backspace") { it.id == backspace.id }).performClick() }
        waitForText("5559876543")
        for (key in "5551234567") rule.onNode(androidx.compose.ui.test.hasText(key.toString()) and hasClickAction()).performClick()
        waitForText("Ann Lee")
    }

    @Test
    fun openingTheLogClearsMissedCallNotifications() {
        val notifications = rule.activity.getSystemService(android.app.NotificationManager::class.java)!!
        notifications.createNotificationChannel(android.app.NotificationChannel("missed", "Missed", android.app.NotificationManager.IMPORTANCE_DEFAULT))
        val missed = android.app.Notification.Builder(rule.activity, "missed").setSmallIcon(android.R.drawable.sym_call_missed)
            .setCategory(android.app.Notification.CATEGORY_MISSED_CALL).build()
        notifications.notify(5001, missed)
        showCalls()
        rule.waitUntil(5_000) { notifications.activeNotifications.isEmpty() }
    }
}
