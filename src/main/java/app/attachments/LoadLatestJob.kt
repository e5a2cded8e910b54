package app.attachments

// Reloads the newest page of the open thread.
class LoadLatestJob(private val viewModel: ConversationViewModel2) {
    suspend fun load() {
        viewModel.transform(reset = true)
    }
}
