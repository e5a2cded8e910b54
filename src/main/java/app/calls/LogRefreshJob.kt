package app.calls

/**
 * Passes [request] to the view-model's repository, then reloads the call log.
 */
class LogRefreshJob(
    private val viewModel: CallLogViewModel,
    private val request: List<Long>
) {
    suspend operator fun invoke() {
        viewModel.repository.deleteCalls(request)
        // The reload starts only after the deletion returns, so the list reflects it.
        viewModel.loadCalls()
    }
}
