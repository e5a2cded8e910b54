/*
 * Reloads the conversation list for ConversationViewModel. It raises the loading flag and counts
 * threads on the IO dispatcher, at most once every 8 seconds. It then loads conversations, clears
 * unread counts already read, merges drafts and publishes the merged list. On success it starts a
 * new preload job over that list.
 */
package app.attachments

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

class ConversationRefresher(
    private val viewModel: ConversationViewModel
) {
    suspend operator fun invoke() {
        viewModel.loading.value = true
        val now = SystemClock.uptimeMillis()
        // With lastRefresh 10000 and now 15000 the gap is 5000, not over 8000, so the count is
        // skipped.
        if (now - viewModel.lastRefresh > 8000L) {
            viewModel.lastRefresh = now
            // A failed count is ignored so the list still loads.
            runCatching {
                withContext(Dispatchers.IO) {
                    countThreads(viewModel.repository)
                }
            }
        }
        val result = runCatching {
            val conversations = withContext(Dispatchers.IO) {
                loadConversations(viewModel.repository)
            }
            ConversationViewModel.loadDrafts(
                viewModel,
                ConversationViewModel.resolveContactNames(viewModel, conversations)
            )
        }
        result.onSuccess { merged ->
            viewModel.conversations.value = merged
            // Cancelling the previous preload leaves one running, over the newest list.
            viewModel.refreshJob?.cancel()
            viewModel.refreshJob = viewModel.viewModelScope.launch {
                threadPreloadTask(merged, viewModel)
            }
        }
        result.onFailure { e ->
            viewModel.loading.value = false
            // Cancellation is rethrown so the caller stops; other failures are only logged, and
            // the old list stays.
            if (e is CancellationException) throw e
            Log.w("ConversationRefresher", "Conversation load failed", e)
        }
        viewModel.loading.value = false
    }
}
