package app.voicemail.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/** The view model's refresh: [refreshVoicemails] in a scope of its own. */
class RefreshVoicemails(private val viewModel: VoicemailViewModel) {
    suspend fun run() = coroutineScope { refreshVoicemails(this, viewModel) }
}

/**
 * Refresh: load the mailbox status and the voicemail list in parallel.
 * An inactive mailbox clears the list; a failed list load keeps the
 * cached list and only shows an error when there is nothing to show.
 */
private suspend fun refreshVoicemails(scope: CoroutineScope, viewModel: VoicemailViewModel) {
    // Both requests start before either is awaited, so they run concurrently.
    val statusDeferred = scope.async { fetchStatus(viewModel) }
    val voicemailsDeferred = scope.async { fetchVoicemails(viewModel) }

    val status = statusDeferred.await()
    if (status != null) {
        viewModel.wasActive.value = status.active
        viewModel.prefs.edit().putBoolean("was_active", status.active).apply()
        // Mailbox is live but still delivering by text: ask once about in-app delivery.
        if (status.active && status.deliveryMode == "text"
            && !viewModel.prefs.getBoolean("delivery_asked", false)
        ) {
            viewModel.deliveryAsked.value = true
        }
        if (!status.active) {
            viewModel.voicemails.value = emptyList()
            // The list request's result is never read for an inactive mailbox.
            return
        }
    } else {
        // An unknown status counts as active, so the list is still loaded.
        viewModel.wasActive.value = true
    }

    val result = voicemailsDeferred.await()
    val list = result.getOrNull()
    if (list != null) {
        viewModel.voicemails.value = list
        viewModel.saveCache(list)
        return
    }
    // A non-empty cached list stays on screen with no error message.
    if (viewModel.voicemails.value.isEmpty()) {
        viewModel.error.value = "Couldn't load your voicemails."
    }
}
