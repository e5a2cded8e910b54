package app.sms

import android.content.Context
import android.net.Uri
import app.defaults.MmsSender
import app.defaults.sendMediaDirect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Sends from the thread screen: texts, and files picked to go as they are.
object MessageSender {
    // [text] to the comma-separated [recipients]: a text to one, one group MMS to several.
    fun send(threadId: Long, context: Context, text: String, recipients: String) {
        val to = recipients.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        if (to.size == 1) SmsMmsReader(context).fetchMessages(to[0], text)
        else if (to.size > 1) MmsSender.sendGroupText(context, to, text)
    }

    // The file at [uri] as one MMS to [recipients], of the type the provider reports.
    suspend fun sendAttachment(context: Context, uri: Uri, recipients: List<String>): Boolean = withContext(Dispatchers.IO) {
        val resolver = context.contentResolver
        val bytes = runCatching { resolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull() ?: return@withContext false
        sendMediaDirect(context, ArrayList(recipients), bytes, resolver.getType(uri) ?: "application/octet-stream")
    }
}
