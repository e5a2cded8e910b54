/*
 * Decodes the image at the Uri held in uriState on the IO dispatcher and writes the result into
 * output.
 */
package app.attachments

import Ja.b_2
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import p0.Z_2

class BitmapLoader(
    private val context: Context,
    private val uriState: Z_2<Uri?>,
) {
    suspend operator fun invoke(output: b_2<Bitmap?>) {
        val uri = uriState.value
        // A null Uri skips decoding, so output is set to null.
        val bitmap = uri?.let { u ->
            withContext(Dispatchers.IO) { decodeImage(context, u) }
        }
        output.value = bitmap
    }
}
