package app.cloud.ui

import android.content.Context
import java.io.File

/**
 * Resolve an audio playback source (a cloud key) to a local [File],
 * fetching the bytes from the cloud on first use and caching them under
 * [Context.getCacheDir]. Returns null if neither a cached copy nor a cloud
 * fetch can produce the file.
 */
internal suspend fun loadCachedAudio(context: Context, key: String, repository: MessageCache): File? =
    runCatching {
        val cached = File(context.cacheDir, "cloud_audio_${sanitizeName(key)}")
        // An empty file counts as missing, so it is fetched again and overwritten.
        if (cached.exists() && cached.length() != 0L) return@runCatching cached
        // A fetch or write failure throws, and runCatching turns it into null.
        val bytes = repository.readMediaBytes(key) ?: error("media fetch failed")
        val part = File(context.cacheDir, "${cached.name}.part")
        part.writeBytes(bytes)
        if (!part.renameTo(cached)) error("cache write failed")
        cached
    }.getOrNull()
