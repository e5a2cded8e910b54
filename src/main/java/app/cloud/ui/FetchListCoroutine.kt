package app.cloud.ui

internal suspend fun MainViewModel.fetchListCoroutine() {
        // Show local cache immediately for fast UI response
        runCatching { repository.getCachedMessages(appContext()) }.onSuccess { cached ->
            if (cached.isNotEmpty()) {
                // The spinner is hidden early only when the cache has data.
                mutableThreads.value = cached
                mutableLoading.value = false
            }
        }
        // Fetch from API
        runCatching { repository.loadConversations(appContext(), true) }
            .onSuccess { mutableThreads.value = it }
        // Runs even if the API call fails, so the spinner never stays on.
        mutableLoading.value = false
    }
