package app.sync

import android.content.Context
import app.callerid.Services
import app.dornerex.phone.data.backend.DeleteMessagesRequest
import app.dornerex.phone.data.backend.OutgoingMessageDto
import app.dornerex.phone.data.backend.UploadMessagesRequest
import app.sms.SmsMmsReader

/**
 * Keeps the phone's texts in step with the MessageSync cloud, through the backend's messages
 * endpoints. Only the members that messaging calls; a failed request comes back as a failed Result.
 */
class MessageSync(private val context: Context) {

    /** Uploads the last [days] days of texts, at most [limit]; answers how many the server stored. */
    suspend fun backfillHistory(days: Int = 4, limit: Int = 200): Result<Int> = runCatching {
        val since = System.currentTimeMillis() - days * 24 * 60 * 60 * 1000L
        val texts = SmsMmsReader(context).querySms("date >= ?", arrayOf(since.toString()), "date DESC", limit)
        val messages = texts.map {
            OutgoingMessageDto(
                direction = if (it.incoming) "inbound" else "outbound",
                counterparty = it.address.orEmpty(),
                body = it.body,
                appMessageId = "sms-${it.id}",
                sentAt = it.date,
            )
        }
        Services.getLookupService().uploadMessages(UploadMessagesRequest(messages)).stored
    }

    /** Deletes the cloud copies of the messages with [ids] ("sms-<id>"/"mms-<id>") and of [threadKeys]. */
    suspend fun deleteSynced(ids: List<String>, threadKeys: List<String>): Result<Unit> = runCatching {
        Services.getLookupService().deleteMessages(DeleteMessagesRequest(ids, threadKeys))
        Unit
    }
}
