package app.attachments

import android.net.Uri
import android.provider.Telephony
import app.contacts4.ContactUtils
import app.sms.Conversation
import app.sms.SmsMmsReader

// One Conversation per thread, newest first, from the texts and multimedia messages of the
// provider: the latest message's text and date, the count of unread incoming messages, the other
// party's address and contact name. Group threads list every address they have seen.
fun loadConversations(repository: SmsMmsReader): List<Conversation> {
    class Row(val threadId: Long, val address: String?, val body: String, val date: Long, val unread: Boolean)
    val rows = ArrayList<Row>()
    repository.querySms(null, null).forEach { rows.add(Row(it.threadId, it.address, it.body, it.date, it.incoming && !it.read)) }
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
        // MMS dates are in seconds.
        rows.add(Row(m[1], repository.getMmsAddress(m[0], incoming), body, m[2] * 1000, incoming && m[3] == 0L))
    }
    return rows.groupBy { it.threadId }.map { (threadId, list) ->
        val latest = list.maxBy { it.date }
        val addresses = list.mapNotNull { it.address }.distinctBy { repository.normalizeAddress(it) }
        val address = latest.address ?: addresses.firstOrNull() ?: ""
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

// Number of threads that hold texts.
fun countThreads(repository: SmsMmsReader): Int = repository.querySms(null, null).map { it.threadId }.toSet().size

// Ids of the threads with a text containing [query].
fun searchThreadIds(repository: SmsMmsReader, query: String): Set<Long> {
    if (query.isBlank()) return emptySet()
    return repository.querySms("${Telephony.Sms.BODY} LIKE ?", arrayOf("%$query%")).map { it.threadId }.toSet()
}
