package app.cloud.ui

import android.content.Context
import android.widget.Toast
import app.dornerex.phone.data.backend.ReadStateRequest
import app.callerid.Services
import kotlinx.coroutines.CoroutineScope

// Moves the read marker to just before the given timestamp; on failure the cache is kept.
internal class MarkAsUnreadTask(
    private val repository: MessageCache,
    private val context: Context,
    private val onDone: () -> Unit,
    private val messageId: String,
    private val timestamp: Long?,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val result = runCatching {
            // The marker goes 1 ms before the message, so a timestamp of 1000 is sent as 999. With
            // no timestamp, the current time minus 1 is used.
            Services.getLookupService().updateReadState(
                ReadStateRequest(
                    messageId,
                    (timestamp ?: System.currentTimeMillis()) - 1L,
                )
            )
        }
        if (result.isFailure) {
            Toast.makeText(context, "Could not mark as unread", Toast.LENGTH_SHORT).show()
            onDone()
            return
        }
        // Invalidate the cached thread.
        repository.threadCache = null
        // The cache is cleared and the toast shown only when the request succeeded.
        repository.threadCacheLoaded = false
        repository.threadCacheKey = null
        Toast.makeText(context, "Marked as unread", Toast.LENGTH_SHORT).show()
        onDone()
    }
}
