package app.cloud.ui

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop

internal suspend fun MainViewModel.delayedCollectCoroutine() {
            // Skip the current value and reload the cached list on every later change
            MessageCache.versionState.drop(1).collectLatest {
                loadAndEmitCoroutine()
            }
        }
