/*
 * Reads call history for the entry's number, falling back to an empty list when the read throws
 * anything.
 */
package app.calls

import android.content.Context
import app.calllog.CallLogEntry
import app.history.CallHistoryReader

internal class ListLoader(
    private val context: Context,
    private val entry: CallLogEntry,
) {
    suspend operator fun invoke(): List<*> = try {
        CallHistoryReader(context, 1).read(entry.number, 20)
    } catch (e: Throwable) {
        emptyList<Any>()
    }
}
