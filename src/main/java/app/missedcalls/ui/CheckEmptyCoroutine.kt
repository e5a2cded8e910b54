package app.missedcalls.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.chrome.AppChrome

/**
 * Does nothing when signed out. An empty list sets the loading flag during the load, and a
 * non-empty one sets showMissedGroupList (the pull-to-refresh indicator) instead.
 */
internal suspend fun checkEmptyCoroutine(
    prefs: AppChrome, items: MutableState<List<MissedGroup>>, loading: MutableState<Boolean>,
    hasPermission: MutableState<Boolean>, context: Context, selectedGroup: MutableState<MissedGroup?>,
    showMissedGroupList: MutableState<Boolean>
) {
    if (prefs.signedIn) {
        if (items.value.isEmpty()) {
            loading.value = true
            loadMissedCalls(hasPermission, context, items, selectedGroup)
            loading.value = false
        } else {
            showMissedGroupList.value = true
            loadMissedCalls(hasPermission, context, items, selectedGroup)
            showMissedGroupList.value = false
        }
    }
}
