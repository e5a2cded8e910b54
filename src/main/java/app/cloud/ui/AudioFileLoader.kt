/*
 * Shows a cached local copy of an audio source in Compose; the value is null until the background
 * load finishes, and stays null if the load fails.
 */
package app.cloud.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

@Composable
internal fun rememberAudioFile(context: Context, source: String, repository: MessageCache): File? {
    // Keyed on source, so a changed source cancels and restarts the load.
    val file = produceState<File?>(null, source) {
        // Fetch off the main thread.
        value = withContext(Dispatchers.IO) { loadCachedAudio(context, source, repository) }
    }
    return file.value
}
