/*
 * Turns a bitmap into a queued photo message by compressing it to JPEG at quality 90 on the IO
 * dispatcher. It then hands the bytes, typed image/jpeg, to enqueuePendingMessage together with
 * the conversation, recipients, context and sent counter.
 */
package app.cloud.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream

/** Compresses [bitmap] to JPEG off the main thread and queues it as a photo message. */
suspend fun sendPhoto(
    label: String,
    bitmap: Bitmap,
    sink: SnapshotStateList<PendingSend>,
    coroutineScope: CoroutineScope,
    chat: MessageCache,
    conversationWith: String,
    recipients: List<String>,
    context: Context,
    onSent: MutableState<Int>,
) {
    val jpeg = withContext(Dispatchers.IO) {
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }!!
    // An empty label gets a default photo caption as the name, while the label itself is still
    // passed unchanged as the last argument.
    val name = label.ifEmpty { "\ud83d\udcf7 Photo" }
    enqueuePendingMessage(
        sink,
        coroutineScope,
        chat,
        conversationWith,
        recipients,
        context,
        onSent,
        jpeg,
        "image/jpeg",
        name,
        label
    )
}
