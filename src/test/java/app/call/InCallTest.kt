/*
 * Drives the in-call flow as telecom would. incomingCall builds a real android.telecom.Call
 * through reflection, wired to an InCallAdapter whose binder is a dynamic proxy that records each
 * request into requests, and hands it to PhoneInCallService.onCallAdded. The service makes it
 * CallManager's foreground call and starts InCallActivity, which openStartedScreen launches from
 * the recorded start intent. Tests then press Compose controls and compare either the recorded
 * adapter requests or the service's callAudioState with what each control should send. setUp
 * clears CallManager's shared call list and the SmsManager shadow, since both outlive a single
 * test.
 */
package app.call

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.InCallAdapter
import android.telecom.ParcelableCall
import android.telephony.SmsManager
import android.view.KeyEvent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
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
import standin.provider.ContactsProvider
import standin.provider.SmsMmsProvider
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The in-call screen as Android drives it when the app is the default dialer: telecom hands a call
 * to PhoneInCallService, which opens InCallActivity; the buttons reach the call through telecom's
 * adapter, whose requests the test records.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class InCallTest {
    /**
     * The rule does not launch anything itself; ActivityScenario opens the activity, and the rule
     * only finds nodes and waits for idle.
     */
    @get:Rule val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Must exist before incomingCall, which reads its mPhone field to construct each Call.
     */
    private lateinit var service: PhoneInCallService
    /**
     * Set only by openStartedScreen, so tearDown checks isInitialized before closing it.
     */
    private lateinit var scenario: ActivityScenario<InCallActivity>
    /** What the screen asked telecom to do: method name and arguments. */
    private val requests = mutableListOf<String>()

    @Before
    fun setUp() {
        testsupport.forgetProcessState()
        // CallManager.calls is shared static state; emptying it and recomputing the call state
        // keeps an earlier test's calls from becoming the foreground call.
        CallManager.calls.value = emptyList()
        CallManager.updateCallState()
        // Cleared so that the quick-reply test's wait for a non-null lastSentTextMessageParams can
        // only be met by a text sent in that test.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams()
        service = Robolectric.buildService(PhoneInCallService::class.java).create().get()
    }

    @After
    fun tearDown() {
        if (::scenario.isInitialized) scenario.close()
    }

    /** A call from [number] in [state], as telecom builds it, handed to the service. */
    private fun incomingCall(number: String, state: Int, capabilities: Int = 0): Call {
        // Each proxied method is recorded as its name plus its arguments after the first, joined
        // as "(a,b)"; with only one argument just the name is kept, so rejectCall with three
        // arguments records "rejectCall(false,null)" while holdCall records "holdCall". The
        // handler returns null for every method.
        val recorder = Proxy.newProxyInstance(IInCallAdapter::class.java.classLoader, arrayOf(IInCallAdapter::class.java)) { _, method, args ->
            requests += method.name + (args?.drop(1)?.takeIf { it.isNotEmpty() }?.joinToString(",", "(", ")") ?: "")
            null
        } as IInCallAdapter
        // Call has no public constructor, so it is built reflectively with the service's own
        // Phone, the id "call-" plus the number, the recording adapter and the app's package name.
        // The merge test relies on that id format.
        val call = ReflectionHelpers.callConstructor(
            Call::class.java,
            ClassParameter.from(android.telecom.Phone::class.java, ReflectionHelpers.getField(service, "mPhone")),
            ClassParameter.from(String::class.java, "call-$number"),
            ClassParameter.from(InCallAdapter::class.java, InCallAdapter(recorder)),
            ClassParameter.from(String::class.java, context.packageName),
            ClassParameter.from(Int::class.javaPrimitiveType, 35)
        )
        // The handle is a tel: URI of the number, and the connect time is the current time only
        // for an active call; ringing or held calls get 0.
        val details = ParcelableCall.ParcelableCallBuilder()
            .setId("call-$number").setState(state).setCapabilities(capabilities)
            .setHandle(Uri.fromParts("tel", number, null))
            .setConnectTimeMillis(if (state == Call.STATE_ACTIVE) System.currentTimeMillis() else 0L)
            .setChildCallIds(emptyList()).setConferenceableCallIds(emptyList())
            .createParcelableCall()
        // Details and state are both set on the shadow before onCallAdded, so the service sees a
        // complete call from its first callback.
        shadowOf(call).setDetails(Call.Details.createFromParcelableCall(details))
        shadowOf(call).setState(state)
        service.onCallAdded(call)
        return call
    }

    /** Opens the activity the service started, as Android would. */
    private fun openStartedScreen() {
        // nextStartedActivity takes the intent the service started; checking its class catches a
        // service that started some other screen.
        val started = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals(InCallActivity::class.java.name, started.component!!.className)
        // Launching the service's own intent gives the activity exactly the extras the service put
        // in it.
        scenario = ActivityScenario.launch(started)
        rule.waitForIdle()
    }

    private fun changeState(call: Call, state: Int) {
        // setState changes what the call reports, and triggerStateChanged then notifies its
        // registered callbacks; waitForIdle lets the screen recompose before the caller asserts.
        shadowOf(call).setState(state)
        shadowOf(call).triggerStateChanged(state)
        rule.waitForIdle()
    }

    @Test
    fun ringingCallOpensTheScreenAndAnswers() {
        // This provider holds every phone_lookup query until its latch is released, so the name
        // arrives only after the screen is up.
        val contacts = Robolectric.buildContentProvider(HeldLookupContactsProvider::class.java).create(ContactsContract.AUTHORITY).get()
        // The new raw contact's id is the last segment of the returned URI and links both data
        // rows to it.
        val raw = context.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!
        context.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, raw)
            put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
            put(StructuredName.DISPLAY_NAME, "Ann Lee")
        })
        context.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, raw)
            put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
            put(Phone.NUMBER, "5551234567")
        })
        val call = incomingCall("5551234567", Call.STATE_RINGING)
        // assertSame checks identity: the service must have made this very Call object the
        // foreground call.
        assertSame(call, CallManager.foregroundCall.value)
        openStartedScreen()

        // The name comes from the contacts lookup, which runs off the main thread. The app writes
        // its result on the main thread; the compose test's dispatcher writes it on the lookup's
        // thread instead, and Compose misses a change made while the screen's first measure (where
        // BoxWithConstraints composes the name) is still reading it. So the lookup answers once the
        // screen stands, and the wait hands the off-thread write on.
        contacts.answer.countDown()
        // Waits up to 20 seconds, flushing pending snapshot writes on each poll.
        rule.waitUntil(20_000) {
            androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
            rule.onAllNodesWithText("Ann Lee").fetchSemanticsNodes().isNotEmpty()
        }
        // The number stays on screen alongside the contact's name.
        rule.onNodeWithText("5551234567").assertExists()
        rule.onNodeWithContentDescription("Answer").performClick()
        // The list holds exactly one entry, so the Answer tap sent nothing else to telecom.
        assertEquals(listOf("answerCall(0)"), requests)
    }

    @Test
    fun aNumberNoContactHoldsShowsTheBackendsCallerIdName() {
        // The server runs on the local host, Services is pointed at it and a session is signed in;
        // the finally block signs out and stops the server even if the wait times out.
        val server = BackendServer().start()
        Services.baseUrl = server.baseUrl
        Clerk.signIn("user@example.com")
        try {
            // No contact holds the number; the contacts lookup answers once the screen stands, as above.
            val contacts = Robolectric.buildContentProvider(HeldLookupContactsProvider::class.java).create(ContactsContract.AUTHORITY).get()
            // The name the server answers with for this number; no contact holds it.
            server.setCallerName("5550107080", "Ng Bakery")
            incomingCall("5550107080", Call.STATE_RINGING)
            openStartedScreen()
            contacts.answer.countDown()
            rule.waitUntil(20_000) {
                androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
                rule.onAllNodesWithText("Ng Bakery").fetchSemanticsNodes().isNotEmpty()
            }
        } finally {
            Clerk.signOut()
            server.stop()
        }
    }

    @Test
    fun theCentreKeyAnswersTheRingingCall() {
        incomingCall("5551234567", Call.STATE_RINGING)
        openStartedScreen()
        // A DPAD_CENTER key-down sent straight to the activity, with no Compose click, records the
        // same answerCall(0) as the Answer button.
        scenario.onActivity { it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)) }
        assertEquals(listOf("answerCall(0)"), requests)
    }

    /** The contacts stand-in, whose number lookups wait for [answer]. */
    class HeldLookupContactsProvider : ContactsProvider() {
        /**
         * One countDown releases every lookup already waiting and lets every later lookup through
         * at once.
         */
        val answer = CountDownLatch(1)

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
            // Only phone_lookup queries wait; await gives up after 10 seconds and its result is
            // ignored, so the query is answered either way. All other queries pass straight
            // through.
            if (uri.pathSegments.firstOrNull() == "phone_lookup") answer.await(10, TimeUnit.SECONDS)
            return super.query(uri, projection, selection, selectionArgs, sortOrder)
        }
    }

    @Test
    fun rejectDeclinesTheRingingCall() {
        incomingCall("5551234567", Call.STATE_RINGING)
        openStartedScreen()

        rule.onNodeWithContentDescription("Reject").performClick()
        // Reject sends exactly one request to telecom.
        assertEquals(listOf("rejectCall(false,null)"), requests)
    }

    @Test
    fun activeCallControlsReachTheCallAndTheScreenClosesOnDisconnect() {
        // The call is active with CAPABILITY_HOLD, and the test presses Hold and Resume on it.
        val call = incomingCall("5551234567", Call.STATE_ACTIVE, Call.Details.CAPABILITY_HOLD)
        openStartedScreen()

        rule.onNodeWithContentDescription("Mute").performClick()
        // Mute and speaker change the service's callAudioState rather than sending adapter
        // requests, so they are absent from the list checked below.
        assertTrue(service.callAudioState.isMuted)
        rule.onNodeWithContentDescription("Speaker").performClick()
        assertEquals(CallAudioState.ROUTE_SPEAKER, service.callAudioState.route)
        rule.onNodeWithContentDescription("Hold").performClick()
        // The Hold tap only records holdCall; the screen shows the held state once telecom reports
        // it, so the test moves the call to STATE_HOLDING itself.
        changeState(call, Call.STATE_HOLDING)
        rule.onNodeWithText("On hold…").assertExists()
        rule.onNodeWithContentDescription("Resume").performClick()
        rule.onNodeWithContentDescription("Hang up").performClick()
        // Exactly these three requests, in this order.
        assertEquals(listOf("holdCall", "unholdCall", "disconnectCall"), requests)

        // On disconnect, CallManager drops the call and the activity starts finishing.
        changeState(call, Call.STATE_DISCONNECTED)
        assertTrue(CallManager.calls.value.isEmpty())
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun keypadSendsTheKeyAsATone() {
        incomingCall("5551234567", Call.STATE_ACTIVE)
        openStartedScreen()

        rule.onNodeWithContentDescription("Keypad").performClick()
        rule.onNodeWithContentDescription("Keypad").performClick()
        rule.onNodeWithText("5").performClick()
        // One tap on a key records a tone start and then a stop for that key.
        assertEquals(listOf("playDtmfTone(5)", "stopDtmfTone"), requests)
        // The keypad is still open after the key, offering Hide.
        rule.onNodeWithText("Hide").assertExists()
    }

    @Test
    fun quickReplyRejectsTheCallAndTextsTheCaller() {
        // Only this test registers the SMS/MMS providers, being the one that sends a text.
        for (authority in listOf("sms", "mms", "mms-sms")) Robolectric.buildContentProvider(SmsMmsProvider::class.java).create(authority)
        incomingCall("5551234567", Call.STATE_RINGING)
        openStartedScreen()

        rule.onNodeWithContentDescription("Message").performClick()
        rule.onNodeWithText("On my way").performClick()
        assertEquals(listOf("rejectCall(false,null)"), requests)
        // The text is sent after the reject has been recorded; waits up to 5 seconds, and since
        // setUp cleared the shadow, a non-null value comes from this test.
        rule.waitUntil(5_000) { shadowOf(SmsManager.getDefault()).lastSentTextMessageParams != null }
        val sms = shadowOf(SmsManager.getDefault()).lastSentTextMessageParams
        assertEquals("5551234567", sms.destinationAddress)
        assertEquals("On my way", sms.text)
    }

    @Test
    fun audioRouteMenuSwitchesToTheWiredHeadset() {
        incomingCall("5551234567", Call.STATE_ACTIVE)
        // Not muted, routed to the earpiece, with earpiece, speaker and wired headset all
        // supported; set before the screen opens so it shows these routes from the start.
        service.onCallAudioStateChanged(CallAudioState(false, CallAudioState.ROUTE_EARPIECE,
            CallAudioState.ROUTE_EARPIECE or CallAudioState.ROUTE_SPEAKER or CallAudioState.ROUTE_WIRED_HEADSET))
        openStartedScreen()

        rule.onNodeWithContentDescription("Phone").performClick()
        rule.onNodeWithText("Wired headset").performClick()
        assertEquals(CallAudioState.ROUTE_WIRED_HEADSET, service.callAudioState.route)
        // Choosing a route closes the menu.
        rule.onNodeWithText("Wired headset").assertDoesNotExist()
    }

    @Test
    fun addCallDialsTheTypedNumber() {
        incomingCall("5551234567", Call.STATE_ACTIVE)
        openStartedScreen()

        rule.onNodeWithContentDescription("Add call").performClick()
        // Add call shows its own title and keypad.
        rule.onNodeWithText("Add call").assertExists()
        rule.onNodeWithContentDescription("Keypad").performClick()
        // The key is matched by exact text plus a click action, so a non-clickable node showing
        // the same digit is skipped.
        for (key in listOf("5", "5", "0")) rule.onNode(hasText(key) and hasClickAction()).performClick()
        rule.onNodeWithContentDescription("Call").performClick()
        // Add call sends no request to telecom; it starts an ACTION_CALL intent for the typed
        // digits, and the in-call controls remain on screen.
        assertEquals(emptyList<String>(), requests)
        val dial = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, dial.action)
        assertEquals("tel:550", dial.data.toString())
        rule.onNodeWithContentDescription("Mute").assertExists()
    }

    @Test
    fun mergeAndSwapReachTheTwoCalls() {
        // Two calls: the active one can merge, and the second is held.
        incomingCall("5551234567", Call.STATE_ACTIVE, Call.Details.CAPABILITY_MERGE_CONFERENCE)
        incomingCall("5559876543", Call.STATE_HOLDING)
        openStartedScreen()

        rule.onNodeWithContentDescription("Merge").performClick()
        // Merge lists the other call by number; choosing it records conference with that call's id
        // ("call-5559876543") and then unholdCall.
        rule.onNodeWithText("5559876543").performClick()
        assertEquals(listOf("conference(call-5559876543)", "unholdCall"), requests)
    }
}
