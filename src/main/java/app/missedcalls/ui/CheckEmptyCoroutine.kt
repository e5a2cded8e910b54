package app.missedcalls.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.chrome.AppChrome

/**
 * Does nothing when signed out. An empty list sets the loading flag during the load, and a
 * non-empty one sets refreshing (the pull-to-refresh indicator) instead.
 */
internal suspend fun checkEmptyCoroutine(
    account: AppChrome, items: MutableState<List<MissedGroup>>, loading: MutableState<Boolean>,
    hasPermission: MutableState<Boolean>, context: Context, selectedGroup: MutableState<MissedGroup?>,
    refreshing: MutableState<Boolean>
) {
    if (account.signedIn) {
        if (items.value.isEmpty()) {
            loading.value = true
            loadMissedCalls(hasPermission, context, items, selectedGroup)
            loading.value = false
        } else {
            refreshing.value = true
            loadMissedCalls(hasPermission, context, items, selectedGroup)
            refreshing.value = false
        }
    }
}
