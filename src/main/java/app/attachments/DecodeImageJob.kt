/*
 * Decodes an attachment's image off the main thread by parsing imageUri and calling
 * decodeSampledBitmap on Dispatchers.IO with reqMax 720. It returns the resulting Bitmap, which
 * may be null.
 */
package app.attachments

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.sms.Message2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DecodeImageJob(private val context: Context, private val attachment: Message2) {
    suspend fun decode(): Bitmap? = withContext(Dispatchers.IO) {
        val uri = Uri.parse(attachment.imageUri)
        decodeSampledBitmap(context = context, uri = uri, reqMax = 720)
    }
}
