package app.defaults

import android.content.Context
import android.graphics.Bitmap
import app.stripe.diag.AppLog
import java.io.ByteArrayOutputStream
import java.io.File

// Sends the thread screen's multimedia messages directly, as one MMS to all recipients. Each
// returns whether the MMS was handed to the system, not whether it was delivered.
object MmsSender {
    // The recorded [file] as a voice note of type [mime]; false when nothing could be sent.
    @JvmStatic
    fun sendVoiceNote(context: Context, recipients: List<String>, file: File, mime: String): Boolean {
        val bytes = runCatching { file.readBytes() }.getOrNull() ?: return false
        return sendMediaDirect(context, ArrayList(recipients), bytes, mime)
    }

    // [text] alone to a group.
    @JvmStatic
    fun sendGroupText(context: Context, recipients: List<String>, text: String): Boolean = send {
        sendMmsDirect(context, ArrayList(recipients), text, ByteArray(0), "", "")
    }

    // [bitmap] as a JPEG, with [caption] as its text part when it is not blank.
    @JvmStatic
    fun sendImage(context: Context, recipients: List<String>, caption: String, bitmap: Bitmap?): Boolean {
        if (bitmap == null) return false
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }.toByteArray()
        return send { sendMmsDirect(context, ArrayList(recipients), caption, jpeg, "image/jpeg", "image.jpg") }
    }

    private inline fun send(block: () -> Unit): Boolean = try {
        block()
        true
    } catch (e: Throwable) {
        AppLog.log("mms", "direct send THREW: " + e.message)
        false
    }
}
