package app.cloud.ui

import android.os.SystemClock
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

// Brings the list back to its first item while it is near the top: it jumps there during the first second, later it animates.
internal class DraftPollCoroutine(
    private val drafts: List<KeyedItem>,
    private val viewModel: LazyListState,
    private val startTime: Long,
) {
    suspend fun run(scope: CoroutineScope) {
        // An empty list has no item 0 to scroll to, so nothing moves.
        if (drafts.isEmpty()) return
        // Only acts while the first visible index is 0 to 2, so a reader scrolled further down
        // keeps their place.
        if (viewModel.firstVisibleItemIndex <= 2) {
            if (SystemClock.uptimeMillis() - startTime > 1000L) {
                viewModel.animateScrollToItem(0)
            } else {
                viewModel.scrollToItem(0)
            }
        }
    }
}
