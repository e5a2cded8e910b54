/*
 * Creates a temporary JPEG in the cache directory and exposes it through the app's FileProvider
 * authority. It stores the content URI in photoUri, then launches the capture with that URI. Mode
 * only chooses the log tag.
 */
package app.cloud.ui

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import java.io.File

// Launch the camera writing to a cached file via FileProvider.
internal class CameraLauncher(
    private val context: Context,
    private val cameraLauncher: ActivityResultLauncher<Uri>,
    private val photoUri: MutableState<Uri?>,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        val tag = if (mode == 0) "CloudMessagesScreen" else "ConversationScreen"
        runCatching {
            val file = File.createTempFile("cam_", ".jpg", context.cacheDir)
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            // The URI is stored before launching, so it is already set when the result comes back.
            // If launch throws, it stays set.
            photoUri.value = uri
            cameraLauncher.launch(uri)
        }.onFailure {
            android.util.Log.e(
                tag,
                "launchCamera failed",
                it
            )
            android.widget.Toast.makeText(
                context,
                "Can't open camera",
                android.widget.Toast.LENGTH_SHORT
            ).show()
        }
    }
}
