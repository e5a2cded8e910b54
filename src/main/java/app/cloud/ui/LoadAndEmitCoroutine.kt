/*
 * Reloads cached messages into mutableThreads, ignoring failures and leaving the list unchanged
 * when the cache is empty.
 */
package app.cloud.ui

internal suspend fun MainViewModel.loadAndEmitCoroutine() {
        runCatching { repository.getCachedMessages(appContext()) }
            .onSuccess { cached ->
                if (cached.isNotEmpty()) {
                    mutableThreads.value = cached
                }
            }
    }
