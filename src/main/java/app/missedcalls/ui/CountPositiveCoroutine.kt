package app.missedcalls.ui

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Loads another page only when pendingCount is above zero, setting loadingMore around that load.
 */
internal suspend fun countPositiveCoroutine(
    pendingCount: MutableState<Int>, loadingMore: MutableState<Boolean>,
    cachedNumbers: MutableState<Set<String>>, context: Context,
    items: MutableState<List<MissedGroup>>, pagingState: MutableState<Int>
) {
    if (pendingCount.value > 0) {
        loadingMore.value = true
        loadMissedCalls(cachedNumbers, context, items, pagingState)
        loadingMore.value = false
    }
}
