package app.sync

import android.content.Context
import android.net.Uri
import android.provider.Telephony
import app.callerid.Services
import app.dornerex.phone.data.backend.DeleteMessagesRequest
import app.dornerex.phone.data.backend.OutgoingMessageDto
import app.dornerex.phone.data.backend.ReadStateRequest
import app.dornerex.phone.data.backend.UploadMessagesRequest
import app.sms.MmsSyncItem
import app.sms.RawSms
import app.sms.SmsMmsReader
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Keeps the phone's texts in step with the MessageSync cloud, through the backend's messages
 * endpoints. Texts and multimedia messages go up under their ids ("sms-<id>", "mms-<id>"), so the
 * server keeps each once however often it is sent. A failed request comes back as a failed Result.
 */
class MessageSync(private val context: Context) {
    private val reader = SmsMmsReader(context)
    private val prefs get() = context.getSharedPreferences("sync_prefs", Context.MODE_PRIVATE)

    /**
     * Uploads the last [days] days of texts and multimedia messages, at most [limit] of each;
     * answers how many the server stored. Everything the phone held when it began counts as synced.
     */
    suspend fun backfillHistory(days: Int = 4, limit: Int = 200): Result<Int> = runCatching {
        val newestSms = reader.querySms(null, null, "_id DESC", 1).firstOrNull()?.id ?: 0L
        val newestMms = runCatching {
            context.contentResolver.query(Telephony.Mms.CONTENT_URI, arrayOf(Telephony.Mms._ID), null, null, "_id DESC LIMIT 1")
                ?.use { if (it.moveToFirst()) it.getLong(0) else null }
        }.getOrNull() ?: 0L
        val since = System.currentTimeMillis() - days * 24 * 60 * 60 * 1000L
        val texts = reader.querySms("date >= ? AND $SMS_BOXES", arrayOf(since.toString()), "date DESC", limit)
        // Multimedia messages are dated in seconds.
        val multimedia = mms("date >= ? AND $MMS_BOXES", arrayOf((since / 1000).toString()), "date DESC", limit)
        upload(texts, multimedia).also { mark(newestSms, newestMms) }
    }

    /**
     * Uploads the texts and multimedia messages received or sent since the last sync, oldest first
     * and at most 200 of each a run; before any sync, the recent history ([backfillHistory]).
     */
    suspend fun syncMessages(): Result<Int> {
        if (!prefs.contains(SMS_MARK)) return backfillHistory()
        return runCatching {
            val texts = reader.querySms("_id > ? AND $SMS_BOXES", arrayOf(prefs.getLong(SMS_MARK, 0L).toString()), "_id ASC", 200)
            val multimedia = mms("_id > ? AND $MMS_BOXES", arrayOf(prefs.getLong(MMS_MARK, 0L).toString()), "_id ASC", 200)
            upload(texts, multimedia).also { mark(texts.maxOfOrNull { it.id } ?: 0L, multimedia.maxOfOrNull { it.id } ?: 0L) }
        }
    }

    /** Uploads the text just sent to [address] from a thread, found by its [body], under its id. */
    suspend fun uploadSent(address: String, body: String): Result<Int> = runCatching {
        val sent = reader.findSms(address, body).filter { it.type == Telephony.Sms.MESSAGE_TYPE_SENT }.maxByOrNull { it.id }
        upload(listOfNotNull(sent), emptyList())
    }

    /** Tells the cloud that the thread with [address] has been read up to now. */
    suspend fun postReadState(address: String): Result<Unit> = runCatching {
        Services.getLookupService().updateReadState(ReadStateRequest(reader.normalizeAddress(address), System.currentTimeMillis()))
        Unit
    }

    /** Deletes the cloud copies of the messages with [ids] ("sms-<id>"/"mms-<id>") and of [threadKeys]. */
    suspend fun deleteSynced(ids: List<String>, threadKeys: List<String>): Result<Unit> = runCatching {
        Services.getLookupService().deleteMessages(DeleteMessagesRequest(ids, threadKeys))
        Unit
    }

    private suspend fun upload(texts: List<RawSms>, multimedia: List<MmsSyncItem>): Int {
        val messages = texts.map {
            OutgoingMessageDto(direction(it.incoming), it.address.orEmpty(), it.body, "sms-${it.id}", it.date)
        } + multimedia.map {
            OutgoingMessageDto(
                direction(it.incoming), it.counterparty, it.body, "mms-${it.id}", it.dateMs,
                it.mediaUri?.let { uri -> uploadMedia(uri, it.mediaType) }, it.mediaType, it.groupKey, it.participants,
            )
        }
        if (messages.isEmpty()) return 0
        return Services.getLookupService().uploadMessages(UploadMessagesRequest(messages)).stored
    }

    /** Sends a multimedia message's part to the cloud; its path there, or null when the part can't be read. */
    private suspend fun uploadMedia(partUri: String, type: String?): String? {
        val bytes = runCatching { context.contentResolver.openInputStream(Uri.parse(partUri))?.use { it.readBytes() } }.getOrNull() ?: return null
        return Services.getLookupService().uploadMedia(bytes.toRequestBody(type?.toMediaTypeOrNull())).path
    }

    /**
     * The multimedia messages of the inbox and the sent box that match [selection], as flat
     * records: the other party, the text and the first image or voice note.
     */
    private fun mms(selection: String, args: Array<String>, sortOrder: String, limit: Int): List<MmsSyncItem> {
        val rows = ArrayList<Triple<Long, Long, Boolean>>()
        runCatching {
            context.contentResolver.query(
                Telephony.Mms.CONTENT_URI, arrayOf(Telephony.Mms._ID, Telephony.Mms.DATE, Telephony.Mms.MESSAGE_BOX),
                selection, args, "$sortOrder LIMIT $limit",
            )
        }.getOrNull()?.use { c ->
            while (c.moveToNext()) rows += Triple(c.getLong(0), c.getLong(1) * 1000, c.getInt(2) == Telephony.Mms.MESSAGE_BOX_INBOX)
        }
        val contents = reader.getMmsContents(rows.map { it.first })
        return rows.mapNotNull { (id, date, incoming) ->
            val content = contents[id] ?: return@mapNotNull null
            val media = content.image ?: content.audio
            MmsSyncItem(id, reader.getMmsAddress(id, incoming) ?: return@mapNotNull null, incoming, content.text, date, media, media?.let(::partType), null, null)
        }
    }

    private fun partType(partUri: String): String? = runCatching {
        context.contentResolver.query(Uri.parse(partUri), arrayOf("ct"), null, null, null)?.use { if (it.moveToFirst()) it.getString(0) else null }
    }.getOrNull()

    /** Raises the marks of what has been synced to [sms] and [mms]. */
    private fun mark(sms: Long, mms: Long) {
        prefs.edit().putLong(SMS_MARK, maxOf(sms, prefs.getLong(SMS_MARK, 0L)))
            .putLong(MMS_MARK, maxOf(mms, prefs.getLong(MMS_MARK, 0L))).apply()
    }

    private fun direction(incoming: Boolean) = if (incoming) "inbound" else "outbound"

    private companion object {
        const val SMS_MARK = "synced_sms_id"
        const val MMS_MARK = "synced_mms_id"
        // Received and sent messages only: no drafts, queued or failed ones.
        val SMS_BOXES = "${Telephony.Sms.TYPE} IN (${Telephony.Sms.MESSAGE_TYPE_INBOX}, ${Telephony.Sms.MESSAGE_TYPE_SENT})"
        val MMS_BOXES = "${Telephony.Mms.MESSAGE_BOX} IN (${Telephony.Mms.MESSAGE_BOX_INBOX}, ${Telephony.Mms.MESSAGE_BOX_SENT})"
    }
}
