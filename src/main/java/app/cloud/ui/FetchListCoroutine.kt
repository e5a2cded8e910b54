package app.cloud.ui

internal suspend fun MainViewModel.fetchListCoroutine() {
        // Show local cache immediately for fast UI response
        runCatching { repository.getCachedMessages(appContext()) }.onSuccess { cached ->
            if (cached.isNotEmpty()) {
                // The spinner is hidden early only when the cache has data.
                _messages.value = cached
                _loading.value = false
            }
        }
        // Fetch from API
        runCatching { repository.loadConversations(appContext(), true) }
            .onSuccess { _messages.value = it }
        // Runs even if the API call fails, so the spinner never stays on.
        _loading.value = false
    }
