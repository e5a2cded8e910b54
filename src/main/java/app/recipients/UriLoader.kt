/*
 * Sets a produceState value to the bitmap decoded from a content uri, or to null when the uri is
 * null or decoding fails.
 */
package app.recipients

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Decodes the image behind the uri off the main thread.
internal suspend fun CoroutineScope.loadUriBitmap(
    bitmap: ProduceStateScope<Bitmap?>,
    ctx: Context,
    uri: Uri?,
) {
    bitmap.value = withContext(Dispatchers.IO) {
        uri?.let { source ->
            runCatching {
                // A null stream, an undecodable image or a thrown exception all end as null, so
                // the dialog just shows no preview.
                ctx.contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) }
            }.getOrNull()
        }
    }
}
