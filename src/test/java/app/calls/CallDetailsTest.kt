/*
 * Opens MainActivity's Calls tab over call-log rows the test inserts, taps a row and checks the
 * details screen: its history, the Message intent, Block and Unblock, copying the number and the
 * caller-ID label. setUp signs in against a local BackendServer, registers call-log and contacts
 * providers and adds one contact whose number is written "+1 (555) 123-4567", so call rows written
 * in other formats must still match it. The block tests also check that the block list and
 * CallScreeningServiceImpl both see the change.
 */
package app.calls

import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.telecom.Call
import android.telecom.CallScreeningService
import android.net.Uri
import android.provider.CallLog
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.callerid.Services
import app.dornerex.phone.MainActivity
import app.dornerex.phone.telephony.CallScreeningServiceImpl
import app.settings.AppSettings
import app.utils.isNumberBlocked
import backend.BackendServer
import com.clerk.api.Clerk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.CallDetailsBuilder
import standin.provider.CallLogProvider
import standin.provider.ContactsProvider

/** A call row's details, opened from the Calls tab of MainActivity on calls the test puts in the call log. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class CallDetailsTest {
    @get:Rule val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val resolver get() = context.contentResolver
    /**
     * Each test instance starts its own server, and tearDown stops it.
     */
    private val server = BackendServer().start()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun setUp() {
        testsupport.forgetProcessState()
        AppSettings.setRole("main")
        AppSettings.markLimitedSeen()
        Services.baseUrl = server.baseUrl
        Clerk.signIn("ada@example.com")
        Robolectric.buildContentProvider(CallLogProvider::class.java).create(CallLog.AUTHORITY)
        Robolectric.buildContentProvider(ContactsProvider::class.java).create(ContactsContract.AUTHORITY)
        val raw = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!
        resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, raw)
            put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
            put(StructuredName.DISPLAY_NAME, "Ann Lee")
        })
        resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, raw)
            put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
            put(Phone.NUMBER, "+1 (555) 123-4567")
        })
    }

    @After
    fun tearDown() {
        if (::scenario.isInitialized) scenario.close()
        server.stop()
    }

    private fun addCall(number: String, type: Int, date: Long) {
        resolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
            put(CallLog.Calls.NUMBER, number)
            put(CallLog.Calls.TYPE, type)
            put(CallLog.Calls.DATE, date)
            // Every call lasts 65 seconds, which the history shows as "1:05".
            put(CallLog.Calls.DURATION, 65)
        })
    }

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Starts the app as the launcher would, passes the paywall and taps the newest call row, showing [name]. */
    private fun openDetails(name: String) {
        shadowOf(context as android.app.Application).grantPermissions(*app.ui2.requiredPermissions(false))
        scenario = ActivityScenario.launch(Intent(context, MainActivity::class.java))
        // Dismisses the paywall so the tabs become reachable.
        rule.onNodeWithText("Not now").performClick()
        rule.onNodeWithText("Calls").assertIsSelected()
        waitForText(name)
        rule.onAllNodesWithText(name)[0].performClick()
    }

    @Test
    fun detailsShowTheNameAndTheCallsWithThatNumber() {
        val now = System.currentTimeMillis()
        // Two calls from the contact's number, written two different ways, plus a missed call from
        // another number.
        addCall("5551234567", CallLog.Calls.INCOMING_TYPE, now)
        addCall("+1 555-123-4567", CallLog.Calls.OUTGOING_TYPE, now - 3_600_000)
        addCall("5559876543", CallLog.Calls.MISSED_TYPE, now - 60_000)
        openDetails("Ann Lee")
        waitForText("History")
        rule.onNodeWithText("Ann Lee").assertExists()
        rule.onNodeWithText("5551234567").assertExists()
        // One history row each for the two calls with the number, however it was written; none for the other number.
        rule.onAllNodesWithContentDescription("Incoming").assertCountEquals(1)
        rule.onAllNodesWithContentDescription("Outgoing").assertCountEquals(1)
        rule.onAllNodesWithText("5559876543").assertCountEquals(0)
        // Only the two calls with the contact's number show a duration, so the other number's call
        // is not part of this history.
        rule.onAllNodesWithText("1:05").assertCountEquals(2)
        // Message opens the number's thread through the intent the app itself answers.
        rule.onNodeWithContentDescription("Message").performClick()
        var started: Intent? = null
        // The intent is started from the activity, so it is read from that activity's shadow.
        scenario.onActivity { started = shadowOf(it).nextStartedActivity }
        assertEquals(Intent.ACTION_SENDTO, started!!.action)
        assertEquals("smsto:5551234567", started!!.data.toString())
        // MainActivity itself resolves the smsto: ACTION_SENDTO intent.
        assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(started!!, 0)!!.activityInfo.name)
    }

    /** Opens the details of a call from Ann Lee's number and taps Block. */
    private fun blockFromDetails() {
        addCall("5551234567", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis())
        openDetails("Ann Lee")
        rule.onNodeWithContentDescription("Block").performClick()
    }

    @Test
    fun blockThenUnblockFromDetailsChangesTheBlockList() {
        blockFromDetails()
        // The block is checked with yet another spelling of the number.
        rule.waitUntil(5_000) { isNumberBlocked(context, "+1 555 123 4567") }
        // The screen flips its button to Unblock once it sees the number blocked.
        rule.waitUntil(5_000) { rule.onAllNodesWithContentDescription("Unblock").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Unblock").performClick()
        rule.waitUntil(5_000) { !isNumberBlocked(context, "5551234567") }
        rule.waitUntil(5_000) { rule.onAllNodesWithContentDescription("Block").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aCallFromANumberBlockedInDetailsIsRejectedByTheScreeningService() {
        blockFromDetails()
        rule.waitUntil(5_000) { isNumberBlocked(context, "5551234567") }
        fun ring(number: String): CallScreeningService.CallResponse {
            // A new screening service for each ring, so lastRespondToCallInput holds only that
            // call's response.
            val service = Robolectric.setupService(CallScreeningServiceImpl::class.java)
            service.onScreenCall(CallDetailsBuilder.newBuilder().setHandle(Uri.fromParts("tel", number, null))
                .setCallDirection(Call.Details.DIRECTION_INCOMING).build())
            return shadowOf(service).lastRespondToCallInput.get().callResponse
        }
        val blocked = ring("+15551234567")
        // The blocked number is both disallowed and rejected, while the other number is let
        // through untouched.
        assertTrue(blocked.disallowCall && blocked.rejectCall)
        val other = ring("+15559876543")
        assertFalse(other.disallowCall || other.rejectCall)
    }

    @Test
    fun copyPutsTheNumberOnTheClipboard() {
        addCall("5551234567", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis())
        openDetails("Ann Lee")
        // The description contains a line break between its two words.
        rule.onNodeWithContentDescription("Copy\nnumber").performClick()
        val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        // The copied text is the number as the call log holds it, not the contact's formatted
        // number.
        assertEquals("5551234567", clip.getItemAt(0).text.toString())
    }

    @Test
    fun unknownNumberShowsTheCallerIdNameInItsLabelSlot() {
        // No contact holds this number; the server answers with a name, which the details show
        // under the label "Caller ID".
        server.setCallerName("5550001111", "Acme Plumbing")
        addCall("5550001111", CallLog.Calls.MISSED_TYPE, System.currentTimeMillis())
        openDetails("5550001111")
        waitForText("Acme Plumbing")
        rule.onNodeWithText("Caller ID").assertExists()
    }
}
