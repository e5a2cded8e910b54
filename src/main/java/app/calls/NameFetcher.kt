/*
 * Looks up a caller-ID name for the entry's number, yielding null when the lookup throws.
 */
package app.calls

import app.calllog.CallLogEntry
import app.callerid.CallerIdLookup

internal class NameFetcher(
    private val entry: CallLogEntry,
) {
    suspend operator fun invoke(): String? = try {
        CallerIdLookup.lookup(entry.number)
    } catch (e: Throwable) { null }
}
