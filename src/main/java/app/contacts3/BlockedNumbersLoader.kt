package app.contacts3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reloads the view model's contacts; on failure the current list is kept. */
class BlockedNumbersLoader(private val viewModel: BlockListViewModel): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // searchContacts runs on the IO dispatcher, and the result is published back on the
        // launching context.
        runCatching { withContext(Dispatchers.IO) { viewModel.repository.searchContacts() } }
            .onSuccess { list -> viewModel.contactsFlow.value = list }
    }
}
