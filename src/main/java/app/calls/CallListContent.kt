/*
 * Supplies lazy-list content that emits one CallRow per call-log entry, passing every row the same
 * flags, selection id list and tap callback.
 */
package app.calls

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.calllog.CallLogEntry

/**
 * LazyColumn content: one row per call-log entry.
 */
class CallListContent(
    private val calls: List<CallLogEntry>,
    private val absent: Boolean,
    private val selectedDeleteIds: Boolean,
    private val read: Boolean,
    private val snapshot: SnapshotStateList<Long>,
    private val dispatch: (CallLogEntry) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Rows are keyed by entry id, so ids must be unique because Compose rejects duplicate
        // keys.
        scope.items(calls, key = { it.id }) { entry ->
            CallRow(entry, absent, selectedDeleteIds, read, snapshot, dispatch)
        }
    }
}
