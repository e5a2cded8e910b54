package app.calllog

import android.content.Context
import app.contacts2.ContactRepository

/** Reads the phone's call log. */
class CallLogSource(private val context: Context) {
    /** The missed calls among the newest [limit] calls, newest first. */
    fun missedCalls(limit: Int): List<CallLogEntry> =
        ContactRepository(context, 1).queryCalls(limit).filter { it.type == CallType.MISSED }
}
