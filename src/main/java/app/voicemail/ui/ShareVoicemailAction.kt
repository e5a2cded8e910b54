/*
 * Downloads a voicemail's audio into the app cache and offers it through the system share chooser
 * using a FileProvider content URI. Any exception along the way is logged and reported through
 * showShareFailure instead of being thrown.
 */
package app.voicemail.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import app.dornerex.phone.data.backend.VoicemailDto
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareVoicemailAction(
    private val voicemail: VoicemailDto,
    private val context: Context,
    private val url: String,
) {
    suspend fun share() {
        try {
            // mkdirs does nothing if the directory exists. The file name depends only on the
            // voicemail id, so sharing the same voicemail again overwrites the earlier copy.
            val dir = File(context.cacheDir, "shared").apply { mkdirs() }
            val file = File(dir, "voicemail-${voicemail.voicemailId}.mp3")
            // This is blocking network and file I/O; use closes both streams even when copying
            // throws.
            java.net.URL(url).openStream().use { input ->
                file.outputStream().use { out -> input.copyTo(out) }
            }
            // The authority must match a provider declared for this package, or getUriForFile
            // throws and the catch branch runs.
            val uri: Uri =
                    FileProvider.getUriForFile(
                            context,
                            "${context.packageName}.fileprovider",
                            file,
                    )
            val intent =
                    Intent(Intent.ACTION_SEND).apply {
                        type = "audio/mpeg"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        // This lets the receiving app read the content URI without any storage
                        // permission of its own.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
            val send =
                    Intent.createChooser(intent, "Share voicemail")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Both starting the chooser and showing the failure switch to Dispatchers.Main because
            // they touch UI.
            withContext(Dispatchers.Main) { startShareIntent(context, send) }
        } catch (e: Exception) {
            Log.e("VoicemailShare", "share failed url=$url", e)
            withContext(Dispatchers.Main) { showShareFailure(context) }
        }
    }
}
