/*
 * Runs SendMessageTask2 once against Robolectric SMS/MMS providers, then checks both the callback
 * it reports to and the message it stored. Each test clears process state and registers a fresh
 * SmsMmsProvider under each of the "sms", "mms" and "mms-sms" authorities, so SmsMmsReader starts
 * from an empty store.
 */
package app.attachments

import android.app.Application
import android.provider.Telephony
import androidx.test.core.app.ApplicationProvider
import app.sms.SmsMmsReader
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.provider.SmsMmsProvider

@RunWith(RobolectricTestRunner::class)
class SendMessageTask2Test {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        testsupport.forgetProcessState()
        for (authority in listOf("sms", "mms", "mms-sms")) Robolectric.buildContentProvider(SmsMmsProvider::class.java).create(authority)
    }

    @Test
    fun theFirstSendStoresTheTextAndReportsItsThread() {
        val reader = SmsMmsReader(app)
        var result: List<Any?>? = null
        runBlocking {
            // The task is invoked with the runBlocking scope, and runBlocking returns only after
            // that call and any coroutine launched in this scope finish, so result is set before
            // the assertions read it.
            SendMessageTask2(app, { id, address, label, to -> result = listOf(id, address, label, to) }, listOf("5550009"), "hello new", reader)(this)
        }
        // The thread id is read back after the send, so the expected value is whatever thread the
        // send created or reused for this address.
        val tid = reader.threadIdFor("5550009")
        // The callback receives the thread id, the address as both address and label, and the
        // one-element recipient list, in that order.
        assertEquals(listOf(tid, "5550009", "5550009", listOf("5550009")), result)
        // single() fails if the send stored no row or more than one, so this also checks that
        // exactly one message was written.
        val stored = reader.querySms(null, null).single()
        assertEquals(listOf(tid, "hello new", Telephony.Sms.MESSAGE_TYPE_SENT), listOf(stored.threadId, stored.body, stored.type))
    }
}
