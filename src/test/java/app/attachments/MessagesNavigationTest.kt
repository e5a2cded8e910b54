/*
 * Checks handlePendingAddress, which turns a pending address, such as one from a notification,
 * into the selected conversation. It must wait while the list is loading, match a number written
 * in another format, accept "tid:<id>", and open a new thread for an unknown number. The consumed
 * counter shows when the pending address counts as handled.
 */
package app.attachments

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.sms.Conversation
import standin.provider.SmsMmsProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessagesNavigationTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val list = listOf(
        Conversation(3, "+1 555-000-1111", "Ann", "hi", 2, 1),
        Conversation(8, "5550002222", "Ben, Cy", "yo", 1, 0, recipients = listOf("5550002222", "5550003333")),
    )
    private val selected = mutableStateOf<Conversation?>(null)
    private val newMessage = mutableStateOf(true)
    private var consumed = 0

    private fun open(address: String, loading: Boolean = false) = runBlocking {
        handlePendingAddress(address, { consumed++ }, list, loading, selected, newMessage, app)
    }

    @Test
    fun aNotificationOpensItsThread() {
        // While loading, nothing is selected and nothing is consumed, so the same address can be
        // handled again later.
        open("5550001111", loading = true)
        assertNull(selected.value)
        assertEquals(0, consumed)

        // 5550001111 is expected to match "+1 555-000-1111" and to clear the new-message state.
        open("5550001111")
        assertEquals(3L, selected.value!!.threadId)
        assertEquals(false, newMessage.value)
        assertEquals(1, consumed)

        // A "tid:" prefix selects by thread id directly.
        open("tid:8")
        assertEquals(8L, selected.value!!.threadId)
    }

    @Test
    fun aNumberWithoutAThreadOpensANewOne() {
        // Only mms-sms is registered here, and the new number gets thread id 1 from this fresh
        // provider.
        Robolectric.buildContentProvider(SmsMmsProvider::class.java).create("mms-sms")
        // The group's first member alone is another conversation.
        open("5550002222")
        // 5550002222 is thread 8's address and first recipient, yet it must not select that group
        // thread.
        assertEquals("5550002222", selected.value!!.address)
        assertEquals(1L, selected.value!!.threadId)
        assertEquals(1, consumed)
    }
}
