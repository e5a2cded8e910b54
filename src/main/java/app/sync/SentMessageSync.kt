package app.sync

import app.callerid.Services
import app.dornerex.phone.data.backend.OutgoingMessageDto
import app.dornerex.phone.data.backend.UploadMessagesRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Texts sent from the thread screen, uploaded to MessageSync once [schedule]'s delay has passed.
 * A failed upload is dropped; the next backfill picks the text up from the phone.
 */
object SentMessageSync {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun schedule(address: String, text: String, recipients: List<String>, delayMs: Long) {
        val sentAt = System.currentTimeMillis()
        scope.launch {
            delay(delayMs)
            val message = OutgoingMessageDto(
                direction = "outbound",
                counterparty = address,
                body = text,
                sentAt = sentAt,
                participants = recipients.takeIf { it.size > 1 }?.joinToString(","),
            )
            runCatching { Services.getLookupService().uploadMessages(UploadMessagesRequest(listOf(message))) }
        }
    }
}
