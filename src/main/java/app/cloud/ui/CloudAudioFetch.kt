/*
 * Downloads a cloud media item into the app cache once and returns that file. A non-empty copy
 * already cached under the media id skips the download.
 */
package app.cloud.ui

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Fetch playable audio file from cloud, reusing a non-empty cached copy. */
internal class CloudAudioFetch(private val repository: MessageCache,
    private val context: Context,
    private val mediaId: String,
    private val remoteKey: String) {
    suspend fun fetch(): File = withContext(Dispatchers.IO) {
        val file = File(context.cacheDir, "cloud_audio_${mediaId}")
        // bytes stays null on a cache hit; on a miss, a null repository result throws instead.
        val bytes =
            if (file.exists() && file.length() != 0L) null
            else repository.readMediaBytes(remoteKey)
                ?: error("media fetch failed")
        if (bytes != null) file.writeBytes(bytes)
        file
    }
}
