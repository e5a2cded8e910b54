package app.missedcalls.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.chrome.AppChrome

/**
 * Does nothing when signed out. An empty list sets the loading flag during the load, and a
 * non-empty one sets showMissedGroupList instead.
 */
internal suspend fun checkEmptyCoroutine(
    prefs: AppChrome, items: MutableState<List<MissedGroup>>, loading: MutableState<Boolean>,
    cachedNumbers: MutableState<Set<String>>, context: Context, pagingState: MutableState<Int>,
    showMissedGroupList: MutableState<Boolean>
) {
    if (prefs.signedIn) {
        if (items.value.isEmpty()) {
            loading.value = true
            loadMissedCalls(cachedNumbers, context, items, pagingState)
            loading.value = false
        } else {
            showMissedGroupList.value = true
            loadMissedCalls(cachedNumbers, context, items, pagingState)
            showMissedGroupList.value = false
        }
    }
}
