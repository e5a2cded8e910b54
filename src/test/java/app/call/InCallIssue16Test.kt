package app.call

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.telecom.Call
import android.telecom.InCallAdapter
import android.telecom.ParcelableCall
import android.view.KeyEvent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.callerid.Services
import app.defaults.CallManager
import app.dornerex.phone.feature.incall.InCallActivity
import app.dornerex.phone.telephony.PhoneInCallService
import backend.BackendServer
import com.android.internal.telecom.IInCallAdapter
import com.clerk.api.Clerk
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
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.lang.reflect.Proxy

/**
 * The in-call screen as PhoneInCallService opens it: the caller's name from the backend when no
 * contact holds the number, and a hardware key that answers. Telecom's adapter records what the
 * screen asks of the call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class InCallIssue16Test {
    @get:Rule val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = BackendServer().start()
    private lateinit var service: PhoneInCallService
    private lateinit var scenario: ActivityScenario<InCallActivity>
    private val requests = mutableListOf<String>()

    @Before
    fun setUp() {
        testsupport.forgetProcessState()
        Services.baseUrl = server.baseUrl
        Clerk.signIn("user@example.com")
        CallManager.calls.value = emptyList()
        CallManager.updateCallState()
        service = Robolectric.buildService(PhoneInCallService::class.java).create().get()
    }

    @After
    fun tearDown() {
        if (::scenario.isInitialized) scenario.close()
        server.stop()
    }

    /** A ringing call from [number], as telecom builds it, handed to the service; its screen opened. */
    private fun ring(number: String) {
        val recorder = Proxy.newProxyInstance(IInCallAdapter::class.java.classLoader, arrayOf(IInCallAdapter::class.java)) { _, method, args ->
            requests += method.name + (args?.drop(1)?.takeIf { it.isNotEmpty() }?.joinToString(",", "(", ")") ?: "")
            null
        } as IInCallAdapter
        val call = ReflectionHelpers.callConstructor(
            Call::class.java,
            ClassParameter.from(android.telecom.Phone::class.java, ReflectionHelpers.getField(service, "mPhone")),
            ClassParameter.from(String::class.java, "call-$number"),
            ClassParameter.from(InCallAdapter::class.java, InCallAdapter(recorder)),
            ClassParameter.from(String::class.java, context.packageName),
            ClassParameter.from(Int::class.javaPrimitiveType, 35)
        )
        val details = ParcelableCall.ParcelableCallBuilder()
            .setId("call-$number").setState(Call.STATE_RINGING)
            .setHandle(Uri.fromParts("tel", number, null))
            .setChildCallIds(emptyList()).setConferenceableCallIds(emptyList())
            .createParcelableCall()
        shadowOf(call).setDetails(Call.Details.createFromParcelableCall(details))
        shadowOf(call).setState(Call.STATE_RINGING)
        service.onCallAdded(call)
        scenario = ActivityScenario.launch(shadowOf(context as android.app.Application).nextStartedActivity)
        rule.waitForIdle()
    }

    @Test
    fun aNumberNoContactHoldsShowsTheBackendsCallerIdName() {
        // No contact holds the number; the contacts lookup answers once the screen stands (see
        // InCallTest's ringing test for why).
        val contacts = Robolectric.buildContentProvider(InCallTest.HeldLookupContactsProvider::class.java).create(ContactsContract.AUTHORITY).get()
        server.setCallerName("5550107080", "Ng Bakery")
        ring("5550107080")

        contacts.answer.countDown()
        rule.waitUntil(20_000) {
            Snapshot.sendApplyNotifications()
            rule.onAllNodesWithText("Ng Bakery").fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun theCentreKeyAnswersTheRingingCall() {
        ring("5551234567")

        scenario.onActivity { it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)) }
        assertEquals(listOf("answerCall(0)"), requests)
    }
}
