package app.cloud.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The labels of a bubble's menu (bubbleMenuItems). */
internal val CopyActionSlot: @Composable () -> Unit = { Text("Copy") }
internal val ForwardActionSlot: @Composable () -> Unit = { Text("Forward") }
internal val DetailsActionSlot: @Composable () -> Unit = { Text("Details") }

/** Puts the text of [bubble] on the clipboard. */
internal fun copyMessageText(context: Context, bubble: CloudBubbleRow) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("message", bubble.body))
    Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
}

/**
 * Saves the photo behind [key] (a message's media URL) to the gallery, with a toast saying how it
 * went; the type is the message's, else JPEG. The photo menu's "Save to Photos".
 */
internal suspend fun muteAttachment(context: Context, key: String) = withContext(Dispatchers.Main) {
    SavePhotoCoroutine(MessageCache, context, key, photoType(key)).run()
}

/** Shares the photo behind [key] (a message's media URL) through the system's chooser; the photo menu's "Share". */
internal fun pinAttachment(context: Context, key: String) {
    MainScope().launch { SharePhotoCoroutine(MessageCache, context, key, photoType(key)).run() }
}

/** The type of the cached message whose media is at [key], else JPEG. */
private fun photoType(key: String): String =
    MessageCache.cachedMessages?.firstOrNull { it.mediaUrl == key }?.mediaType ?: "image/jpeg"
