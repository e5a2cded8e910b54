/*
 * Sends the message on the IO dispatcher and shows a long Toast, then stops, if sending fails.
 * After a successful send it persists the addresses to obtain a thread id. Only a non-negative id
 * is passed to onResult, together with the first address and a display label.
 */
package app.attachments

import android.content.Context
import android.widget.Toast
import app.contacts2.ContactCache
import app.sms.SmsMmsReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * SendMessageTask2: Sends the message, then reports the id, the first recipient and a short recipient label.
 */
class SendMessageTask2(
    private val context: Context,
    private val onResult: Function4<Long, String?, String, List<String>, Unit>,
    private val recipients: List<String>,
    private val message: String,
    private val repository: SmsMmsReader
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val toSend = recipients
        val sent = withContext(Dispatchers.IO, SendSmsTask(context, toSend, message))
        if (!sent) {
            Toast.makeText(context, "❌ Message didn't send — please try again.", Toast.LENGTH_LONG).show()
            return
        }

        // Any failure of the lookup counts as -1.
        val threadId = try {
            (withContext(Dispatchers.IO, PersistRecipientsTask(repository, toSend)) as Number).toLong()
        } catch (_: Throwable) {
            -1L
        }
        if (threadId < 0) return
        // For an empty list this is null.
        val address = toSend.firstOrNull()
        // Each number becomes its cached contact name where one is found. Four entries A, B, C and
        // D give "A, B & 2 others", while three or fewer are all joined with commas.
        val label = toSend.map { ContactCache.findNameByNumber(it) ?: it }
            .let { l -> if (l.size <= 3) l.joinToString(", ") else l.take(2).joinToString(", ") + " & ${l.size - 2} others" }
        onResult(threadId, address, label, toSend)
    }
}
