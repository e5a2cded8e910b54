package app.cloud.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File

class SharePhotoCoroutine(
    val repository: MessageCache,
    val context: Context,
    val url: String,
    val mime: String,
) {
    suspend fun run() {
        val bytes = repository.readMediaBytes(url)
        if (bytes == null) {
            Toast.makeText(context, "Couldn't share photo", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            // The millisecond timestamp gives each share its own cache file; the name always ends
            // in .jpg whatever mime is.
            val file = File(context.cacheDir, "share_${System.currentTimeMillis()}.jpg")
            file.writeBytes(bytes)
            // The authority must match a FileProvider declared as the package name plus
            // ".fileprovider".
            val uri: Uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = mime
                putExtra(Intent.EXTRA_STREAM, uri)
                // Lets the receiving app read the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // NEW_TASK is needed when context is not an Activity.
            context.startActivity(Intent.createChooser(intent, "Share photo").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (t: Throwable) {
            Log.e("CloudMessagesScreen", "shareImage failed", t)
            Toast.makeText(context, "Couldn't share photo", Toast.LENGTH_SHORT).show()
        }
    }
}
