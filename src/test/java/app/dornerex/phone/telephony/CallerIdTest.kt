/*
 * Screens incoming calls through a CallScreeningServiceImpl built by Robolectric and checks where
 * the caller's name appears. An unknown number named by the local BackendServer gets a
 * notification, a saved contact gets nothing, and an overlay card appears when drawing over other
 * apps is allowed. ring delivers one incoming call and asserts that the service lets it through
 * unchanged. The lookup and display happen afterwards, so waitUntil idles the main looper until a
 * condition holds, and texts flattens a view tree into its TextView strings to read the card.
 */
package app.dornerex.phone.telephony

import android.app.Notification
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.telecom.Call
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.callerid.Services
import app.contacts2.ContactCache
import backend.BackendServer
import com.clerk.api.Clerk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CallDetailsBuilder
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import standin.provider.ContactsProvider

/** An incoming call screened by CallScreeningServiceImpl, as Android binds it, with the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class CallerIdTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = BackendServer().start()
    /**
     * A getter, so each read asks the NotificationManager shadow afresh instead of keeping an old
     * list.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Before fun setUp() {
        testsupport.forgetProcessState()
        Services.baseUrl = server.baseUrl
        Clerk.signIn("user@example.com")
        Robolectric.buildContentProvider(ContactsProvider::class.java).create(ContactsContract.AUTHORITY)
    }

    @After fun stop() = server.stop()

    private fun ring(number: String): CallScreeningServiceImpl {
        // setupService creates the service and runs onCreate before the call is handed to it.
        val service = Robolectric.setupService(CallScreeningServiceImpl::class.java)
        service.onScreenCall(
            CallDetailsBuilder.newBuilder()
                .setHandle(Uri.fromParts("tel", number, null))
                .setCallDirection(Call.Details.DIRECTION_INCOMING)
                .build(),
        )
        // The call is let through as it is.
        val response = shadowOf(service).lastRespondToCallInput.get().callResponse
        // Any of these four flags would block, silence or hide the call. Screening here must let
        // the call through untouched.
        assertFalse(response.disallowCall || response.rejectCall || response.silenceCall || response.skipNotification)
        return service
    }

    /**
     * Idles the main looper every 20 ms so posted results arrive, and fails the test once 10
     * seconds have passed.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Walks the tree depth-first in child order, so the card's texts come out in layout order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test fun anUnknownCallerGetsTheServersNameInANotification() {
        // The server holds the ten national digits while the call arrives with +1, and the test
        // expects the name to be found anyway.
        server.setCallerName("5550102030", "Acme Plumbing")
        ring("+15550102030")
        waitUntil { notifications.isNotEmpty() }
        val extras = notifications.single().extras
        assertEquals("Incoming call", extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Acme Plumbing", extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test fun aSavedContactGetsNoPopupAndIsNotLookedUp() {
        val resolver = context.contentResolver
        // The raw contact's id comes from the last segment of the returned URI and ties both Data
        // rows to it.
        val raw = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!
        resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, raw)
            put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
            put(StructuredName.DISPLAY_NAME, "Bo Diaz")
        })
        resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, raw)
            put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
            // Stored in a formatted national form, unlike the +1 handle, yet expected to match the
            // ringing number.
            put(Phone.NUMBER, "(555) 010-4050")
        })
        // The contact cache lives as long as the process, which here outlasts one test's provider.
        ContactCache.loadContacts(context)
        ring("+15550104050")
        // Waits for the log line, because an empty notification list alone would pass before any
        // work had run.
        waitUntil { ShadowLog.getLogsForTag("CallerIdPopup").any { it.msg.startsWith("in contacts") } }
        assertTrue(notifications.isEmpty())
        // An empty tokensSeen() is taken as proof that no lookup reached the server.
        assertTrue(server.tokensSeen().isEmpty())
    }

    @Test fun withOverlayAccessTheCardShowsUntilTheCallIsAnswered() {
        // With overlay permission, the card is added as a window and no notification is posted.
        ShadowSettings.setCanDrawOverlays(true)
        server.setCallerName("5550106070", "Dr. Ruth Ng")
        ring("+15550106070")
        val windowManager = shadowOf(context.getSystemService(Context.WINDOW_SERVICE) as WindowManager) as ShadowWindowManagerImpl
        waitUntil { windowManager.views.isNotEmpty() }
        assertEquals(listOf("Incoming call", "Dr. Ruth Ng"), texts(windowManager.views.single()))
        assertTrue(notifications.isEmpty())
        // The card is expected to be gone right after going off-hook, with no looper idling in
        // between.
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        assertTrue(windowManager.views.isEmpty())
    }
}
