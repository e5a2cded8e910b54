package app.cloud.ui

import android.os.SystemClock
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

// Brings the list back to its first item while it is near the top: it jumps there during the first second, later it animates.
internal class DraftPollCoroutine(
    private val rows: List<KeyedItem>,
    private val listState: LazyListState,
    private val startTime: Long,
) {
    suspend fun run(scope: CoroutineScope) {
        // An empty list has no item 0 to scroll to, so nothing moves.
        if (rows.isEmpty()) return
        // Only acts while the first visible index is 0 to 2, so a reader scrolled further down
        // keeps their place.
        if (listState.firstVisibleItemIndex <= 2) {
            if (SystemClock.uptimeMillis() - startTime > 1000L) {
                listState.animateScrollToItem(0)
            } else {
                listState.scrollToItem(0)
            }
        }
    }
}
