/*
 * Fetches one thread's messages from the repository, keeps the previous list if the fetch fails,
 * and clears the loading flag. It then logs the message count, the elapsed uptime and the current
 * tick and version values.
 */
package app.cloud.ui

import androidx.compose.runtime.MutableState
import app.stripe.diag.AppLog
import app.dornerex.phone.data.backend.RemoteMessageDto
import kotlinx.coroutines.CoroutineScope

// Loads one thread's messages, then logs how long it took.
internal class LoadCloudMessagesTask(
    private val targetKey: String,
    private val repository: MessageCache,
    private val syncTick: MutableState<Int>,
    private val messages: MutableState<List<RemoteMessageDto>>,
    private val isLoading: MutableState<Boolean>,
    private val loadVersion: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val t0 = android.os.SystemClock.uptimeMillis()
        // Any exception becomes null, so the screen keeps what it showed before rather than an
        // empty list.
        val list = runCatching {
            // The second argument is true once syncTick has moved past 0.
            repository.getThreadMessages(targetKey, syncTick.value > 0)
        }.getOrNull()
        if (list != null) messages.value = list
        // The loading flag is cleared on success and on failure alike.
        isLoading.value = false
        AppLog.log(
            "cloud",
            "thread #${targetKey.hashCode()} loaded ${messages.value.size}msgs in ${android.os.SystemClock.uptimeMillis() - t0}ms tick=${syncTick.value} v=${loadVersion.value}"
        )
    }
}
