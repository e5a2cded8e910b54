package app.missedcalls.ui

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Reloads only when pendingCount (the refresh key) is above zero, setting loadingMore around that load.
 */
internal suspend fun countPositiveCoroutine(
    pendingCount: MutableState<Int>, loadingMore: MutableState<Boolean>,
    hasPermission: MutableState<Boolean>, context: Context,
    items: MutableState<List<MissedGroup>>, selectedGroup: MutableState<MissedGroup?>
) {
    if (pendingCount.value > 0) {
        loadingMore.value = true
        loadMissedCalls(hasPermission, context, items, selectedGroup)
        loadingMore.value = false
    }
}
