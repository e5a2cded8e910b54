/*
 * Tests PushRegistrar against a local BackendServer with a signed-in session. One test registers
 * the device's push token and removes it again; the other writes a diagnostics log with one old
 * and one recent line and checks that the report sent keeps only the recent line, with a trimmed
 * note and a named time window.
 */
package app.callerid

import app.stripe.diag.AppLog
import backend.BackendServer
import com.clerk.api.Clerk
import com.google.firebase.messaging.FirebaseMessaging
import java.io.File
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushRegistrarTest {
    private val server = BackendServer().start()

    @Before fun signIn() {
        Services.baseUrl = server.baseUrl
        Clerk.signIn("ada@example.com")
    }

    @After fun stop() = server.stop()

    @Test fun registerThenUnregisterTheDeviceToken() = runBlocking {
        // Reads the Task's result directly, without waiting on it.
        val token = FirebaseMessaging.getInstance().token.result
        PushRegistrar.instance.registerDevice()
        // The server keeps one entry per registered token, mapped to its platform.
        assertEquals(mapOf(token to "android"), server.deviceTokens())
        PushRegistrar.instance.unregisterDevice()
        assertTrue(server.deviceTokens().isEmpty())
    }

    @Test fun diagnosticsSendTheLastHourOfTheLog() = runBlocking {
        val dir = Files.createTempDirectory("diag").toFile()
        AppLog.logDir = dir
        AppLog.enabled = true
        // A line stamped two hours ago in the log's own timestamp format, which falls outside a
        // 60-minute window.
        val twoHoursAgo = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(Date(System.currentTimeMillis() - 7_200_000L))
        File(dir, "diagnostics.log").writeText("$twoHoursAgo old: too early\n")
        AppLog.log("push", "recent line")
        // The note is sent with its surrounding spaces trimmed, and a window of 60 comes back
        // labelled "Last hour".
        assertTrue(PushRegistrar.instance.sendDiagnostics("  it dropped a call ", 60).isSuccess)
        val report = server.diagReports().single()
        assertEquals("it dropped a call", report.note)
        assertEquals("Last hour", report.window)
        assertTrue(report.log.contains("push: recent line"))
        assertFalse(report.log.contains("too early"))
        // AppLog's directory and enabled flag are global, so they are set back after the checks.
        AppLog.logDir = null
        AppLog.enabled = false
    }
}
