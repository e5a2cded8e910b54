package app.attachments

import kotlinx.coroutines.CoroutineScope

/**
 * ResultCallbackTask: Shows loading while the repository resolves an id for the address, then passes a valid id on.
 */
class ResultCallbackTask(
    private val owner: ImagePickerViewModel,
    private val onDone: (Long, String) -> Unit,
    private val address: String,
    private val body: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.loading.value = true
        // Every failure, including cancellation, becomes -1, so loading is always reset below.
        val threadId = try {
            owner.repository.fetchMessages(address, body)
            owner.repository.threadIdFor(address)
        } catch (_: Throwable) {
            -1L
        }

        owner.loading.value = false
        // Negative ids, including failures, are dropped without calling onDone.
        if (threadId >= 0) onDone(threadId, address)
    }
}
