/*
 * Tests the app's Services client against a local BackendServer. Each test instance starts its own
 * server, points Services.baseUrl at it and signs in before each request, then stops the server
 * afterwards. The tests cover a profile round trip, one retry after a 401 when the session's token
 * changed in the meantime, no retry when it did not, and an unreachable port reported as an
 * IOException inside a Result.
 */
package app.callerid

import backend.BackendServer
import app.dornerex.phone.data.backend.ProfileRequest
import com.clerk.api.Clerk
import java.io.IOException
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/** The app's own client (Services, AuthInterceptor, ApiService) against the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    /**
     * Started when the instance is built; JUnit builds one instance per test, so each test has its
     * own server.
     */
    private val server = BackendServer().start()

    @Before fun signIn() {
        Services.baseUrl = server.baseUrl
        Clerk.signIn("ada@example.com")
    }

    @After fun stop() = server.stop()

    @Test fun savedProfileIsWhatMeReturns() = runBlocking {
        val saved = Services.getLookupService().updateProfile(ProfileRequest("Ada", "Lovelace", "ada@example.com"))
        assertTrue(saved.ok)
        val me = Services.getLookupService().getMe()
        assertEquals("Ada", me.firstName)
        assertEquals("Ada Lovelace", me.displayName)
        assertTrue(me.profileComplete)
    }

    @Test fun rejectedTokenIsRetriedOnceWithTheNewToken() = runBlocking {
        val old = Clerk.session!!.fetchToken()
        // The token the client holds is now refused, so the first request gets a 401.
        server.revokeToken(old)
        // The sign-in SDK renews the session's token while the rejected request is on its way back.
        server.onUnauthorized = { Clerk.session!!.fetchToken(skipCache = true) }
        Services.getLookupService().getMe()
        val seen = server.tokensSeen()
        // The server saw the old token and then one retry, so exactly two requests were made.
        assertEquals(2, seen.size)
        assertEquals(old, seen[0])
        // The retry carried the renewed token, not the refused one.
        assertEquals(Clerk.session!!.fetchToken(), seen[1])
    }

    @Test fun rejectedTokenThatStaysTheSameIsNotRetried() = runBlocking {
        server.revokeToken(Clerk.session!!.fetchToken())
        try {
            Services.getLookupService().getMe()
            fail("expected a 401")
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        }
        // Only one request reached the server, so the unchanged token caused no retry and the 401
        // reached the caller as an HttpException.
        assertEquals(1, server.tokensSeen().size)
    }

    @Test fun unreachableServerFailsTheCallersResult() = runBlocking {
        // Port 0 gets a free port from the system; closing the socket leaves nothing listening
        // there, so the connection fails.
        val closedPort = ServerSocket(0).use { it.localPort }
        Services.baseUrl = "http://127.0.0.1:$closedPort/"
        val result = PushRegistrar.instance.sendDiagnostics("note", 30)
        // sendDiagnostics reports the failure in its Result rather than throwing it.
        assertTrue(result.exceptionOrNull() is IOException)
    }
}
