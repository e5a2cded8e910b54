/*
 * Decodes the attachment through DecodeImageJob and stores the result, which may be null, in
 * target. Because decoding suspends, load must be called from a coroutine.
 */
package app.attachments

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.sms.Message2

class LoadImageJob(private val context: Context, private val attachment: Message2, private val target: MutableState<Bitmap?>) {
    suspend fun load() {
        target.value = DecodeImageJob(context, attachment).decode()
    }
}
