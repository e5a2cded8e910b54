package app.cloud.ui

import android.app.Application

class LoadListContinuation(private val owner: MainViewModel) {

    suspend fun invoke() {
        val res = runCatching {
            val application = owner.getApplication<Application>()
            owner.repository.loadConversationList(application)
        }
        // Any failure leaves threadsState holding its previous value.
        if (res.isSuccess) owner.threadsState.value = res.getOrThrow()
    }
}
