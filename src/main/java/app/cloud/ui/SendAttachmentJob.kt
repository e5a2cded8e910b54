package app.cloud.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.delay

private class SendAttachmentJob(
    private val `$client`: MessageCache,
    private val `$accountId`: String,
    private val `$counterparty`: String,
    private val `$attachment`: ByteArray,
    private val `$mimeType`: String,
    private val `$recipients`: List<String>,
    private val `$pendingList`: SnapshotStateList<PendingSend>,
    private val `$pendingItem`: PendingSend,
    private val `$appContext`: Context,
    private val `$sentCounter`: MutableState<Int>,
) {
    /**
     * This follows the same flow as SendMessageJob. On failure it removes the pending item and
     * shows a long toast, with no counter bump.
     */
    suspend fun run() {
        val pendingList =
            `$client`.sendMedia(`$accountId`, `$counterparty`, `$attachment`, `$mimeType`, `$recipients`)
        if (!pendingList) {
            `$pendingList`.remove(`$pendingItem`)
            Toast.makeText(
                `$appContext`,
                "Couldn't send — is the main phone online?", 1,
            ).show()
            return
        }
        // Cancellation during this wait skips the counter bump.
        delay(4_000L)
        `$sentCounter`.value += 1
    }
}
