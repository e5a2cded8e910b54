package app.cloud.ui

internal suspend fun MainViewModel.pollingRefreshCoroutine() {
        // Never returns. Cancel the coroutine to stop polling.
        while (true) {
            // The first refresh comes 30 s after start. A failed refresh is dropped and retried on
            // the next tick.
            kotlinx.coroutines.delay(30_000L)
            // Silent background refresh: no loading spinner, just update the list
            runCatching { repository.loadConversations(appContext(), true) }
                .onSuccess { mutableThreads.value = it }
        }
    }
