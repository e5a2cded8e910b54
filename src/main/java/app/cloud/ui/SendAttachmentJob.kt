package app.cloud.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

private class SendAttachmentJob(
    private val repository: MessageCache,
    private val conversationWith: String,
    private val body: String,
    private val bytes: ByteArray,
    private val mimeType: String,
    private val recipients: List<String>,
    private val pendingList: SnapshotStateList<PendingSend>,
    private val pendingItem: PendingSend,
    private val appContext: Context,
    private val sentCounter: MutableState<Int>,
) {
    /**
     * This follows the same flow as SendMessageJob. On failure it removes the pending item and
     * shows a long toast, with no counter bump.
     */
    suspend fun run() {
        val sent =
            repository.sendMedia(conversationWith, body, bytes, mimeType, recipients)
        if (!sent) {
            pendingList.remove(pendingItem)
            Toast.makeText(
                appContext,
                "Couldn't send — is the main phone online?", 1,
            ).show()
            return
        }
        // Cancellation during this wait skips the counter bump.
        delay(4_000L)
        sentCounter.value += 1
    }
}

/**
 * Shows [name] at once as a pending media message of [sink] and sends [bytes] with the [label]
 * text to [conversationWith] through [chat]; [sentCounter] is bumped once the main phone has had
 * time to send it.
 */
internal fun enqueuePendingMessage(
    sink: SnapshotStateList<PendingSend>,
    scope: CoroutineScope,
    chat: MessageCache,
    conversationWith: String,
    recipients: List<String>,
    context: Context,
    sentCounter: MutableState<Int>,
    bytes: ByteArray,
    mimeType: String,
    name: String,
    label: String,
) {
    val item = PendingSend("pending-${System.currentTimeMillis()}", name, System.currentTimeMillis(), true)
    sink.add(item)
    scope.launch {
        SendAttachmentJob(chat, conversationWith, label, bytes, mimeType, recipients, sink, item, context.applicationContext, sentCounter).run()
    }
}

/**
 * Sends the voice note recorded in [file] (AAC in MP4, as VoiceRecorder makes it) to
 * [conversationWith] through [chat], shown at once as a pending message of [sink]; a file that
 * can't be read shows a toast. The bytes go in the message, so the file is deleted.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun saveVoicemailFile(
    context: Context,
    file: File,
    sink: MutableList<*>,
    scope: CoroutineScope,
    chat: MessageCache,
    conversationWith: String?,
    recipients: List<String>?,
    sentCounter: MutableState<*>,
) {
    val bytes = withContext(Dispatchers.IO) { runCatching { file.readBytes() }.getOrNull().also { file.delete() } }
    if (bytes == null || bytes.isEmpty() || conversationWith == null) {
        Toast.makeText(context, "Couldn't send voice note", Toast.LENGTH_LONG).show()
        return
    }
    enqueuePendingMessage(
        sink as SnapshotStateList<PendingSend>, scope, chat, conversationWith, recipients.orEmpty(), context,
        sentCounter as MutableState<Int>, bytes, "audio/mp4", "\ud83c\udfa4 Voice note", "",
    )
}
