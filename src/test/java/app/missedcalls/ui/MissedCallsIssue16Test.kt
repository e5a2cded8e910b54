package app.missedcalls.ui

import android.content.ContentValues
import android.content.Context
import android.provider.CallLog
import android.provider.ContactsContract
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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

/** Issue 16: the Missed tab keys callers by a number's last ten digits. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class MissedCallsIssue16Test {
    @get:Rule val rule = createEmptyComposeRule()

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
        AppSettings.paywallCompleted.set(true)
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

    @Test
    fun aPlusOneServerNumberMatchesItsNationalCallLogEntry() {
        server.addMissedCall(MissedCallDto(from = "+15558675309", at = Instant.ofEpochMilli(now - 60_000).toString()))
        // Differs from the first only in its last digit, and never rang this phone.
        server.addMissedCall(MissedCallDto(from = "+15558675308", at = Instant.ofEpochMilli(now - 120_000).toString()))
        context.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
            put(CallLog.Calls.NUMBER, "5558675309")
            put(CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE)
            put(CallLog.Calls.DATE, now - 30_000)
            put(CallLog.Calls.DURATION, 0)
        })
        shadowOf(context as android.app.Application).grantPermissions(*app.ui2.requiredPermissions(false))
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.onNode(hasText("Missed") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()

        rule.waitUntil(5_000) { rule.onAllNodesWithText("  Missed call").fetchSemanticsNodes().isNotEmpty() }
        // Two callers, one row each: the call that rang, and the one that didn't.
        rule.onNodeWithText("  Didn't reach your phone").assertExists()
    }
}
