package app.calls

import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the selected calls ([ids]) and reloads the log, for a selection bar outside the call-log
 * screen. [continuation] is not used.
 */
class CallLogSelectionTask(
    private val viewModel: CallLogViewModel,
    private val ids: List<Long>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LogRefreshJob(viewModel, ids)()
    }
}
