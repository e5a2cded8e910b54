/*
 * Copies the image at uriString into the shared Pictures collection through MediaStore. It then
 * shows a toast on the main thread that reports whether the copy succeeded. A gallery entry is
 * inserted first and the source stream is copied into it, and any failure after insertion deletes
 * that entry. Every exception is logged and leads to saved being false.
 */
package app.attachments

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveImageToGallery(private val context: Context, private val uriString: String) {
    suspend fun save() {
        val uri = Uri.parse(uriString)
        val saved = try {
            val resolver = context.contentResolver
            // An unknown MIME type falls back to image/jpeg, which then selects the jpg extension.
            val type = resolver.getType(uri) ?: "image/jpeg"
            val ext = when(type){
                "image/png" -> "png"
                "image/gif" -> "gif"
                "image/webp" -> "webp"
                else -> "jpg"
            }
            // For example, a PNG saved at 1700000000000 ms is named IMG_1700000000000.png.
            val name = "IMG_${System.currentTimeMillis()}.$ext"
            val vals = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, type)
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val dst = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, vals)
            // A missing destination or source stream yields false, and false removes the empty
            // entry that was inserted.
            if (dst == null) false else try {
                (resolver.openOutputStream(dst)?.use { out ->
                    resolver.openInputStream(uri)?.use { inp ->
                        inp.copyTo(out)
                        true
                    } ?: false
                } ?: false).also { if (!it) resolver.delete(dst, null, null) }
            } catch (t: Throwable) {
                // The entry is deleted before rethrowing, and the outer catch then logs the error
                // and turns it into false.
                resolver.delete(dst, null, null); throw t
            }
        } catch (t: Throwable) {
            Log.e("ConversationScreen","saveImageToGallery failed",t); false
        }
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, ShowSaveToast(context, saved, null) as suspend CoroutineScope.() -> Unit)
    }
}
