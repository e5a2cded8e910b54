package app.missedcalls.ui

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Reloads only when refreshKey is above zero, setting refreshing around that load.
 */
internal suspend fun countPositiveCoroutine(
    refreshKey: MutableState<Int>, refreshing: MutableState<Boolean>,
    hasPermission: MutableState<Boolean>, context: Context,
    items: MutableState<List<MissedGroup>>, selectedGroup: MutableState<MissedGroup?>
) {
    if (refreshKey.value > 0) {
        refreshing.value = true
        loadMissedCalls(hasPermission, context, items, selectedGroup)
        refreshing.value = false
    }
}
