/*
 * Checks three DeferredAction constructors under Robolectric: toggling a number's block state,
 * deleting selected messages from a conversation, and sending a recorded voice note as one MMS.
 * Before each test, setUp clears the last MMS held by the SmsManager shadow and registers
 * SmsMmsProvider under the sms, mms and mms-sms authorities, so content resolver reads and writes
 * reach it. Results that arrive later are polled with waitFor, which idles the main looper between
 * checks.
 */
package app.core

import android.app.Application
import android.content.ContentValues
import android.provider.Telephony
import android.telephony.SmsManager
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.attachments.ConversationViewModel2
import app.sms.SmsMmsReader
import app.utils.isNumberBlocked
import com.google.android.mms.pdu_alt.PduParser
import com.google.android.mms.pdu_alt.SendReq
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.provider.SmsMmsProvider
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DeferredActionTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // SmsManager.getDefault() outlives a test, and so would the last MMS it was handed.
        shadowOf(SmsManager.getDefault()).clearLastSentMultimediaMessageParams()
        // A provider is built for each of the three authorities that the SMS and MMS URIs use.
        for (authority in listOf("sms", "mms", "mms-sms")) Robolectric.buildContentProvider(SmsMmsProvider::class.java).create(authority)
    }

    /**
     * Polls at most 100 times, about two seconds in sleeps alone, and idles the main looper before
     * each check so posted work can land. On timeout it returns quietly and leaves the next
     * assertion to fail.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(100) { ShadowLooper.idleMainLooper(); if (check()) return; Thread.sleep(20) }
    }

    @Test
    fun blockThenUnblockANumber() {
        val dialog = mutableStateOf(true)
        val blocked = mutableStateOf(false)
        // The first invoke blocks the dashed number and clears the dialog flag, and
        // isNumberBlocked still finds it from the digits alone.
        DeferredAction(app, "555-000-1111", dialog, blocked, 7).invoke()
        assertTrue(blocked.value)
        assertFalse(dialog.value)
        assertTrue(isNumberBlocked(app, "5550001111"))
        assertEquals("Blocked", ShadowToast.getTextOfLatestToast())

        // The same call again unblocks it, so invoke flips the state on each call rather than only
        // setting it.
        DeferredAction(app, "555-000-1111", dialog, blocked, 7).invoke()
        assertFalse(blocked.value)
        assertFalse(isNumberBlocked(app, "5550001111"))
        assertEquals("Unblocked", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deletingSelectedMessagesRemovesThemFromTheThread() {
        val reader = SmsMmsReader(app)
        // All three inserts are filed under this thread id, so the view model loads them as one
        // thread.
        val tid = reader.threadIdFor("5550002")
        for ((i, body) in listOf("one", "two", "three").withIndex()) {
            app.contentResolver.insert(Telephony.Sms.CONTENT_URI, ContentValues().apply {
                // Dates 1000, 1001 and 1002 fix the order, and the asserts below expect newest
                // first.
                put("thread_id", tid); put("address", "5550002"); put("body", body); put("date", 1_000L + i)
                put("type", Telephony.Sms.MESSAGE_TYPE_INBOX); put("read", 1)
            })
        }
        val vm = ConversationViewModel2(app).apply { threadId = tid }
        // reset = true fills vm.messages from the provider before a key is picked from it.
        runBlocking { vm.transform(reset = true) }
        val selection = mutableStateListOf(vm.messages.first { it.body == "two" }.uniqueKey)
        val dialog = mutableStateOf(true)
        // The selection and the dialog are cleared at once, but messagesState only shrinks later,
        // hence the waitFor.
        DeferredAction(vm.messages, vm, selection, dialog, 5).invoke()
        assertTrue(selection.isEmpty())
        assertFalse(dialog.value)
        waitFor { vm.messagesState.value.size == 2 }
        assertEquals(listOf("three", "one"), vm.messagesState.value.map { it.body })
        // The provider no longer holds the row either, so the delete reached storage and not only
        // the shown list.
        assertEquals(listOf("three", "one"), reader.querySms(null, null).map { it.body })
    }

    @Test
    fun recordedVoiceNoteGoesOutAsOneMmsWithSmilAndAudioParts() {
        // Holds 64 distinct bytes, 0 to 63, so the audio part's size can be checked exactly.
        val file = File(app.cacheDir, "note.m4a").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val recording = mutableStateOf<File?>(file)
        // With an Unconfined scope, the send's coroutine runs in the caller's thread until it
        // first suspends. The second recipient's spaces are expected to be trimmed in the PDU.
        val action = DeferredAction(app, CoroutineScope(Dispatchers.Unconfined), recording, listOf("5550003", " 5550004 "), 4)
        action.invoke()
        assertNull(recording.value)
        assertEquals("Sending voice message…", ShadowToast.getTextOfLatestToast())
        val sms = shadowOf(SmsManager.getDefault())
        waitFor { sms.lastSentMultimediaMessageParams != null }
        // The PDU is passed by a content URI of the app's file provider. Reading it back through
        // the resolver and parsing it checks the bytes handed to SmsManager.
        val uri = sms.lastSentMultimediaMessageParams.contentUri
        assertEquals("app.dornerex.phone.MmsFileProvider", uri.authority)
        val pdu = app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        val req = PduParser(pdu, true).parse() as SendReq
        assertEquals(listOf("5550003", "5550004"), req.to.map { it.string })
        val body = req.body
        // Part 0 must be the SMIL layout and part 1 the audio, in that order.
        assertEquals(listOf("application/smil", "audio/mp4"), (0 until body.partsNum).map { String(body.getPart(it).contentType) })
        assertEquals(64, body.getPart(1).data.size)
        // A second invoke finds the recording gone and sends nothing more.
        sms.clearLastSentMultimediaMessageParams()
        action.invoke()
        assertNull(sms.lastSentMultimediaMessageParams)
    }
}
