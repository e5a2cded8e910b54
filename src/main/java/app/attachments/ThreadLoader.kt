/*
 * Waits 300 ms, then searches thread ids matching the query on the IO dispatcher and publishes
 * them to the view model's refreshSignal.
 */
package app.attachments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ThreadLoader(
    private val viewModel: ConversationViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        delay(300L)
        val target = viewModel.refreshSignal
        val loaded = runCatching {
            withContext(Dispatchers.IO) {
                searchThreadIds(viewModel.repository, query)
            }
        }
        // A failed search publishes an empty set.
        target.value = loaded.getOrElse { emptySet() }
    }
}
