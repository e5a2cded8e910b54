package app.cloud.ui

import android.app.Application
import kotlin.coroutines.cancellation.CancellationException

class RefreshListContinuation(private val owner: MainViewModel) {

    suspend fun invoke() {
        owner.mutableLoading.value = true
        val res = runCatching {
            val application = owner.getApplication<Application>()
            owner.repository.loadConversations(application, true)
        }
        if (res.isSuccess) owner.mutableThreads.value = res.getOrThrow()
        // Runs whether loading succeeded or failed, because runCatching contains the exception.
        owner.mutableLoading.value = false
        // A cancelled load stops here; any other failure leaves the shown list as it was.
        res.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    }
}
