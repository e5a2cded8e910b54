package app.missedcalls.ui

import android.content.ContentValues
import android.content.Context
import android.provider.CallLog
import android.provider.ContactsContract
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.callerid.Services
import app.dornerex.phone.MainActivity
import app.dornerex.phone.data.backend.MissedCallDto
import app.settings.AppSettings
import backend.BackendServer
import com.clerk.api.Clerk
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The Missed tab, fed by the backend stand-in and the call-log stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class MissedCallsScreenTest {
    // Effects resume on the main thread, as in the app. Under the rule's own dispatcher, which is
    // unconfined, a load went on in the thread that ended its request (OkHttp's, or IO's after the
    // call log) and wrote the list, and even recomposed it, there, in a race with the main thread's
    // frames; the pull indicator shown over cached callers animates, so those frames never stop.
    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    @get:Rule val rule = createEmptyComposeRule(kotlinx.coroutines.Dispatchers.Main)

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = BackendServer().start()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private val now = System.currentTimeMillis()

    @Before
    fun setUp() {
        testsupport.forgetProcessState()
        Services.baseUrl = server.baseUrl
        Clerk.signIn("user@example.com")
        AppSettings.setRole("main")
        AppSettings.markLimitedSeen()
        MissedCallsCache.groups = emptyList()
        Robolectric.buildContentProvider(CallLogProvider::class.java).create(CallLog.AUTHORITY)
        Robolectric.buildContentProvider(ContactsProvider::class.java).create(ContactsContract.AUTHORITY)
    }

    @After
    fun tearDown() {
        if (::scenario.isInitialized) scenario.close()
        Clerk.signOut()
        server.stop()
    }

    private fun serverCall(from: String, atMs: Long, name: String? = null) =
        server.addMissedCall(MissedCallDto(from = from, name = name, nameLooked = name != null, at = Instant.ofEpochMilli(atMs).toString()))

    private fun phoneMissedCall(number: String, atMs: Long) {
        context.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
            put(CallLog.Calls.NUMBER, number)
            put(CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE)
            put(CallLog.Calls.DATE, atMs)
            put(CallLog.Calls.DURATION, 0)
        })
    }

    private val isTab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)

    /** The account is signed in (setUp) and the paywall completed, so the shell opens at once. */
    private fun showMissed(callLog: Boolean = true) {
        AppSettings.paywallCompleted.set(true)
        shadowOf(context as android.app.Application).grantPermissions(*app.ui2.requiredPermissions(false)
            .filter { callLog || it != android.Manifest.permission.READ_CALL_LOG }.toTypedArray())
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.onNode(hasText("Missed") and isTab).performClick()
    }

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun serverCallsShowPerCallerMarkedByThePhonesLog() {
        serverCall("+1 555 123 4567", now - 120_000, name = "Bob Stone")
        serverCall("+1 555 123 4567", now - 3_600_000, name = "Bob Stone")
        serverCall("5559876543", now - 60_000)
        // Only the second caller's call rang this phone (within 5 minutes of the backend's time).
        phoneMissedCall("5559876543", now - 30_000)
        showMissed()
        waitForText("Bob Stone")
        rule.onNodeWithText("2 missed calls", substring = true).assertExists()
        rule.onNodeWithText("(555) 987-6543").assertExists()
        rule.onNodeWithText("  Missed call").assertExists()

        // The voicemail filter keeps only the caller with a call that never rang.
        rule.onNodeWithText("Straight to voicemail").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Bob Stone").assertExists()
        rule.onNodeWithText("(555) 987-6543").assertDoesNotExist()
    }

    @Test
    fun localCallTooFarFromTheServersTimeDidNotRing() {
        serverCall("5559876543", now - 60_000)
        phoneMissedCall("5559876543", now - 7 * 60_000)
        showMissed()
        waitForText("Didn't reach your phone")
    }

    @Test
    fun withoutCallLogAccessEveryCallRangAndAccessIsOffered() {
        serverCall("5559876543", now - 60_000)
        showMissed(callLog = false)
        waitForText("(555) 987-6543")
        rule.onNodeWithText("  Missed call").assertExists()
        rule.onNodeWithText("Allow access").assertExists()
    }

    @Test
    fun callLogAccessGrantedInTheShellsRequestShowsAtOnce() {
        serverCall("5559876543", now - 60_000)
        showMissed(callLog = false)
        waitForText("Allow access")
        // The user allows all the shell asked for at start; its answer arrives with no resume.
        scenario.onActivity {
            val request = shadowOf(it).lastRequestedPermission
            shadowOf(context as android.app.Application).grantPermissions(*request.requestedPermissions)
            it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        }
        rule.waitForIdle()
        rule.onNodeWithText("Allow access").assertDoesNotExist()
    }

    @Test
    fun noMissedCallsShowsTheEmptyMessage() {
        showMissed()
        waitForText("No missed calls")
    }

    @Test
    fun pullingTheListDownReloadsIt() {
        serverCall("5559876543", now - 60_000)
        showMissed()
        waitForText("(555) 987-6543")
        serverCall("5551112222", now - 30_000)
        rule.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        waitForText("(555) 111-2222")
    }

    @Test
    fun aFailedReloadKeepsTheCallersShownAndCached() {
        serverCall("5559876543", now - 60_000)
        showMissed()
        waitForText("(555) 987-6543")
        server.stop()
        rule.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        // The pull's reload is over once its spinning indicator has gone.
        rule.waitUntil(5_000) { rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("(555) 987-6543").assertExists()
        assertEquals(1, MissedCallsCache.groups.size)
    }

    @Test
    fun theLoadOverCachedCallersReplacesThem() {
        MissedCallsCache.groups = listOf(MissedGroup("5550001111", "Old Caller", listOf(MissedCall(now - 600_000, "10 minutes ago", true, false))))
        serverCall("5559876543", now - 60_000)
        showMissed()
        waitForText("(555) 987-6543")
        rule.onNodeWithText("Old Caller").assertDoesNotExist()
    }

    @Test
    fun aPlusOneServerNumberMatchesItsNationalCallLogEntry() {
        serverCall("+15558675309", now - 60_000)
        // Differs from the first only in its last digit, and never rang this phone.
        serverCall("+15558675308", now - 120_000)
        phoneMissedCall("5558675309", now - 30_000)
        showMissed()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("  Missed call").fetchSemanticsNodes().isNotEmpty() }
        // Two callers, one row each: the call that rang, and the one that didn't.
        rule.onNodeWithText("  Didn't reach your phone").assertExists()
    }
}
