package app.calls

/**
 * Passes [ids] to the view-model's repository, then reloads the call log.
 */
class LogRefreshJob(
    private val viewModel: CallLogViewModel,
    private val ids: List<Long>
) {
    suspend operator fun invoke() {
        viewModel.repository.deleteCalls(ids)
        // The reload starts only after the deletion returns, so the list reflects it.
        viewModel.loadCalls()
    }
}
