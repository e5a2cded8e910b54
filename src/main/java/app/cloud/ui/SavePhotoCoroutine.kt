package app.cloud.ui

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SavePhotoCoroutine(
    val repository: MessageCache,
    val context: Context,
    val url: String,
    val name: String,
) {
    suspend fun run() {
        val bytes = repository.readMediaBytes(url)
        // Nothing to save without bytes, so the gallery write is never attempted.
        if (bytes == null) {
            Toast.makeText(context, "Couldn't save photo", Toast.LENGTH_SHORT).show()
            return
        }
        // Only a result of exactly true counts as saved; null or false shows the failure toast.
        val ok = withContext(Dispatchers.IO) {
            (SaveImageToGalleryAction(context, bytes, name, null) as suspend CoroutineScope.() -> Boolean?)(this)
        }
        Toast.makeText(
            context,
            if (ok == true) "Saved to Photos" else "Couldn't save photo",
            Toast.LENGTH_SHORT,
        ).show()
    }
}
