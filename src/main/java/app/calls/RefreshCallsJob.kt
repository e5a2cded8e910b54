package app.calls

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reloads the call log off the main thread and publishes it when loading succeeds.
 */
class RefreshCallsJob(private val viewModel: CallLogViewModel) {
    suspend operator fun invoke() {
        // A failed load is swallowed, and the previously published list stays in place.
        runCatching { withContext(Dispatchers.IO) { ContactResolver(viewModel)() } }
            .onSuccess { viewModel.state.value = it }
    }
}
