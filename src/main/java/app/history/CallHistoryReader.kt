package app.history

import android.content.Context
import app.calllog.CallLogEntry
import app.contacts2.ContactRepository

/** Reads the call log for one number; [kind] is passed on to the [ContactRepository]. */
class CallHistoryReader(private val context: Context, private val kind: Int) {
    /** The newest [limit] calls with [number], matched by normalized number, newest first. */
    fun read(number: String, limit: Int): List<CallLogEntry> {
        val key = ContactRepository.normalize(number)
        return ContactRepository(context, kind).queryCalls(Int.MAX_VALUE)
            .filter { ContactRepository.normalize(it.number) == key }
            .take(limit)
    }
}
