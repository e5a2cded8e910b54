package app.attachments

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.Telephony
import app.contacts2.ContactCache
import app.contacts4.ContactUtils
import app.messages.ThreadMessageCache
import app.sms.Conversation
import app.sms.Message
import app.sms.SmsMmsReader
import app.sms.SmsStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// One Conversation per thread, newest first, from the texts and multimedia messages of the
// provider: the latest message's text and date, the count of unread incoming messages, the other
// party's address and contact name. Group threads list every address they have seen.
fun loadConversations(repository: SmsMmsReader): List<Conversation> {
    class Row(val threadId: Long, val addresses: List<String>, val body: String, val date: Long, val unread: Boolean)
    val rows = ArrayList<Row>()
    repository.querySms(null, null).forEach { rows.add(Row(it.threadId, listOfNotNull(it.address), it.body, it.date, it.incoming && !it.read)) }
    val mms = ArrayList<LongArray>()
    runCatching {
        repository.context.contentResolver.query(
            Uri.parse("content://mms"),
            arrayOf(Telephony.Mms._ID, Telephony.Mms.THREAD_ID, Telephony.Mms.DATE, Telephony.Mms.READ, Telephony.Mms.MESSAGE_BOX),
            null, null, null
        )?.use { c -> while (c.moveToNext()) mms.add(longArrayOf(c.getLong(0), c.getLong(1), c.getLong(2), c.getLong(3), c.getLong(4))) }
    }
    val contents = repository.getMmsContents(mms.map { it[0] })
    for (m in mms) {
        val incoming = m[4] == Telephony.Mms.MESSAGE_BOX_INBOX.toLong()
        val content = contents[m[0]]
        val body = content?.text?.ifEmpty { if (content.image != null) "Photo" else "" } ?: ""
        // A received MMS counts its sender, a sent one each of its recipients. MMS dates are in seconds.
        val addresses = if (incoming) listOfNotNull(repository.getMmsAddress(m[0], true)) else mmsRecipients(repository, m[0])
        rows.add(Row(m[1], addresses, body, m[2] * 1000, incoming && m[3] == 0L))
    }
    return rows.groupBy { it.threadId }.map { (threadId, list) ->
        val latest = list.maxBy { it.date }
        val addresses = list.flatMap { it.addresses }.distinctBy { repository.normalizeAddress(it) }
        val address = latest.addresses.firstOrNull() ?: addresses.firstOrNull() ?: ""
        val names = addresses.map { ContactUtils.lookupContactName(repository.context, it) ?: it }
        Conversation(
            threadId = threadId,
            address = address,
            displayName = names.joinToString(", ").ifEmpty { address },
            snippet = latest.body,
            date = latest.date,
            unreadCount = list.count { it.unread },
            recipients = if (addresses.size > 1) addresses else emptyList()
        )
    }.sortedByDescending { it.date }
}

// The recipients on a sent MMS's TO rows (type 151), blank ones and the "insert-address-token"
// placeholder left out as getMmsAddress leaves them out.
private fun mmsRecipients(repository: SmsMmsReader, id: Long): List<String> = runCatching {
    repository.context.contentResolver.query(
        Uri.parse("content://mms/$id/addr"), arrayOf(Telephony.Mms.Addr.ADDRESS), "${Telephony.Mms.Addr.TYPE} = ?", arrayOf("151"), null
    )?.use { c -> buildList { while (c.moveToNext()) c.getString(0)?.takeIf { it.isNotBlank() && it != "insert-address-token" }?.let(::add) } }
}.getOrNull().orEmpty()

// Number of threads that hold texts.
fun countThreads(repository: SmsMmsReader): Int = repository.querySms(null, null).map { it.threadId }.toSet().size

// Ids of the threads with a text containing [query].
fun searchThreadIds(repository: SmsMmsReader, query: String): Set<Long> {
    if (query.isBlank()) return emptySet()
    return repository.querySms("${Telephony.Sms.BODY} LIKE ?", arrayOf("%$query%")).map { it.threadId }.toSet()
}

// Deletes the threads with [ids] and the drafts kept for them.
suspend fun deleteThreads(context: Context, ids: Collection<Long>) = withContext(Dispatchers.IO) {
    val drafts = context.getSharedPreferences("drafts", Context.MODE_PRIVATE).edit()
    for (id in ids) {
        runCatching { context.contentResolver.delete(ContentUris.withAppendedId(Telephony.Threads.CONTENT_URI, id), null, null) }
        drafts.remove(id.toString()).remove("$id.addr")
        ThreadMessageCache.messagesByThread.remove(id)
    }
    drafts.apply()
}

// The newest [limit] messages of [threadId] dated before [before] (ms), texts and multimedia
// messages, newest first.
fun loadThreadMessages(repository: SmsMmsReader, threadId: Long, limit: Int, before: Long = Long.MAX_VALUE): List<Message> {
    val smsWhere = "${Telephony.Sms.THREAD_ID} = ? AND ${Telephony.Sms.DATE} < ?"
    val texts = repository.querySms(smsWhere, arrayOf(threadId.toString(), before.toString()), limit = limit).map { sms ->
        val status = when {
            sms.type == Telephony.Sms.MESSAGE_TYPE_FAILED -> SmsStatus.FAILED
            sms.type == Telephony.Sms.MESSAGE_TYPE_OUTBOX || sms.type == Telephony.Sms.MESSAGE_TYPE_QUEUED -> SmsStatus.SENDING
            sms.type == Telephony.Sms.MESSAGE_TYPE_SENT && sms.status == Telephony.Sms.STATUS_COMPLETE -> SmsStatus.DELIVERED
            sms.type == Telephony.Sms.MESSAGE_TYPE_SENT -> SmsStatus.SENT
            else -> SmsStatus.NONE
        }
        Message(sms.id, sms.body, sms.date, sms.incoming, null, null, false, status, sms.address)
    }
    val rows = ArrayList<LongArray>()
    runCatching {
        repository.context.contentResolver.query(
            Uri.parse("content://mms"),
            arrayOf(Telephony.Mms._ID, Telephony.Mms.DATE, Telephony.Mms.MESSAGE_BOX),
            // MMS dates are in seconds: the first second not wholly before [before] is left out.
            "${Telephony.Mms.THREAD_ID} = ? AND ${Telephony.Mms.DATE} < ?",
            arrayOf(threadId.toString(), (if (before == Long.MAX_VALUE) before else (before + 999) / 1000).toString()),
            "${Telephony.Mms.DATE} DESC LIMIT $limit"
        )?.use { c -> while (c.moveToNext()) rows.add(longArrayOf(c.getLong(0), c.getLong(1), c.getLong(2))) }
    }
    val contents = repository.getMmsContents(rows.map { it[0] })
    val mms = rows.map { m ->
        val incoming = m[2] == Telephony.Mms.MESSAGE_BOX_INBOX.toLong()
        val content = contents[m[0]]
        val status = when (m[2]) {
            Telephony.Mms.MESSAGE_BOX_OUTBOX.toLong() -> SmsStatus.SENDING
            Telephony.Mms.MESSAGE_BOX_SENT.toLong() -> SmsStatus.SENT
            Telephony.Mms.MESSAGE_BOX_FAILED.toLong() -> SmsStatus.FAILED
            else -> SmsStatus.NONE
        }
        // MMS dates are in seconds.
        Message(m[0], content?.text.orEmpty(), m[1] * 1000, incoming, content?.image, content?.audio, true, status,
            repository.getMmsAddress(m[0], incoming))
    }
    return (texts + mms).sortedByDescending { it.date }.take(limit)
}

// The page before the newest ones shown, for LoadMessagesJob: up to [pageSize] messages of
// [threadId] dated before [before] (ms), newest first.
fun loadMessageChunk(repository: SmsMmsReader, threadId: Long, before: Long, pageSize: Int): List<Message> =
    loadThreadMessages(repository, threadId, pageSize, before = before)

// Contacts are read once the view model is up, off the main thread; the list is then rebuilt so
// that threads known only by a draft show their contact names.
suspend fun delayedRefreshTask(viewModel: ConversationViewModel) {
    withContext(Dispatchers.IO) { ContactCache.loadContacts(viewModel.getApplication()) }
    viewModel.refreshConversations()
}

// Loads the newest page of the first listed threads into ThreadMessageCache.
suspend fun threadPreloadTask(conversations: List<Conversation>, viewModel: ConversationViewModel) = withContext(Dispatchers.IO) {
    for (conversation in conversations.take(8)) {
        ThreadMessageCache.messagesByThread[conversation.threadId] = loadThreadMessages(viewModel.repository, conversation.threadId, 50)
    }
}
