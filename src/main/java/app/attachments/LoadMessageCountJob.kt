/*
 * Counts unread messages for threadId by running CountUnreadJob on Dispatchers.IO. It then writes
 * the count to the view model's countState after returning to the caller's dispatcher.
 */
package app.attachments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadMessageCountJob(private val viewModel: ConversationViewModel2, private val threadId: Long) {
    suspend fun load() {
        val state = viewModel.countState
        // Any failure while counting falls back to 0
        val value = try { withContext(Dispatchers.IO) {
                    CountUnreadJob(threadId, viewModel.repository).run()
                }
        } catch (_: Throwable) { 0 }
        state.value = value
    }
}
