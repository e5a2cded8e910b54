package app.cloud.ui

import android.content.Context
import android.widget.Toast
import app.dornerex.phone.data.backend.ReadStateRequest
import app.callerid.Services
import kotlinx.coroutines.CoroutineScope

// Moves the read marker to just before the given timestamp; failures are ignored.
internal class MarkAsUnreadTask(
    private val viewModel: MessageCache,
    private val context: Context,
    private val onDone: () -> Unit,
    private val messageId: String,
    private val timestamp: Long?,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            // The marker goes 1 ms before the message, so a timestamp of 1000 is sent as 999. With
            // no timestamp, the current time minus 1 is used. A failed request is swallowed.
            Services.getLookupService().updateReadState(
                ReadStateRequest(
                    messageId,
                    (timestamp ?: System.currentTimeMillis()) - 1L,
                )
            )
        }
        // Invalidate the cached thread.
        viewModel.threadCache = null
        // The cache is cleared and the toast shown even when the request failed.
        viewModel.threadCacheLoaded = false
        viewModel.threadCacheKey = null
        Toast.makeText(context, "Marked as unread", Toast.LENGTH_SHORT).show()
        onDone()
    }
}
