/*
 * Sends a text reply through the repository and settles its pending placeholder. On failure, the
 * placeholder is removed from the shared list and a toast is shown. On success, the placeholder
 * stays and the sent counter is bumped after a delay.
 */
package app.cloud.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.delay

internal class SendMessageJob(
    private val repository: MessageCache,
    private val conversationWith: String,
    private val body: String,
    private val recipients: List<String>,
    private val pendingList: SnapshotStateList<PendingSend>,
    private val pendingItem: PendingSend,
    private val appContext: Context,
    private val sentCounter: MutableState<Int>,
) {
    /**
     * Suspends in both sendReply and delay, so it must be called from a coroutine.
     */
    suspend fun run() {
        val sent = repository.sendReply(conversationWith, body, recipients)
        if (!sent) {
            pendingList.remove(pendingItem)
            // The literal 1 passed as the duration equals Toast.LENGTH_LONG.
            Toast.makeText(
                appContext,
                "Couldn't send — is the main phone online?", 1,
            ).show()
            return
        }
        // Give the main phone time to send it, then bump the counter.
        delay(4_000L)
        sentCounter.value += 1
    }
}
