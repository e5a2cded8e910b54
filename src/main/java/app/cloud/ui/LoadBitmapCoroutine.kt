/*
 * Loads the picture behind a Uri state into a Bitmap state. run reads the Uri once, decodes it on
 * the IO dispatcher through decodeBitmap and publishes the result.
 */
package app.cloud.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal class LoadBitmapCoroutine(
    private val context: Context,
    private val uriState: MutableState<Uri?>,
) {
    suspend fun run(bitmapState: MutableState<Bitmap?>) {
        var bitmap: Bitmap? = null
        val uri = uriState.value
        if (uri != null) {
            bitmap = withContext(Dispatchers.IO) {
                decodeBitmap(context, uri)
            }
        }
        // Assigned even when the Uri is null or decoding yields null, so clearing the Uri also
        // clears any earlier bitmap.
        bitmapState.value = bitmap
    }
}

/** The picture behind [uri], downsampled by DecodeBitmapTask; null when it can't be read. */
internal suspend fun decodeBitmap(context: Context, uri: Uri): Bitmap? =
    coroutineScope(DecodeBitmapTask(context, uri, null) as suspend CoroutineScope.() -> Bitmap?)
