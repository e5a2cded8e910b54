/*
 * Reloads conversations through the owner's repository with false as the second argument, and
 * replaces the owner's thread list only when the call succeeds; failures are discarded.
 */
package app.cloud.ui

import android.app.Application
import kotlinx.coroutines.CoroutineScope

class LoadListContinuation(private val owner: MainViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val res = runCatching {
            val application = owner.getApplication<Application>()
            owner.repository.loadConversations(application, false)
        }
        if (res.isSuccess) owner.mutableThreads.value = res.getOrThrow()
    }
}
