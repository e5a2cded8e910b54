/*
 * Loads one page of up to 50 messages older than before on Dispatchers.IO and appends it to the
 * view model's messages. It then sets hasMoreState and clears initialized.
 */
package app.attachments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadMessagesJob(private val viewModel: ConversationViewModel2, private val before: Long) {
    suspend fun load() {
        val threadId = viewModel.threadId
        val chunk = withContext(Dispatchers.IO) { loadMessageChunk(repository = viewModel.repository, threadId = threadId, before = before, pageSize = 50) }
        // An empty page leaves messages unchanged and skips publishing.
        if (chunk.isNotEmpty()) { viewModel.messages = viewModel.messages + chunk; viewModel.publishMessages() }
        // Only a full page counts as having more, so 50 rows set true while 37 or 0 set false.
        viewModel.hasMoreState.value = chunk.size >= 50
        viewModel.initialized = false
    }
}
