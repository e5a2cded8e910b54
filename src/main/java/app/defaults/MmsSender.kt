package app.defaults

import android.content.Context
import java.io.File

// Sends the thread screen's multimedia messages directly, as one MMS to all recipients.
object MmsSender {
    // The recorded [file] as a voice note of type [mime]; false when nothing could be sent.
    @JvmStatic
    fun sendVoiceNote(context: Context, recipients: List<String>, file: File, mime: String): Boolean {
        val bytes = runCatching { file.readBytes() }.getOrNull() ?: return false
        return sendMediaDirect(context, ArrayList(recipients), bytes, mime)
    }
}
