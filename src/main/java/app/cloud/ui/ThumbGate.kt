package app.cloud.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

/** Loads the photos of a thread's messages at full size, through [repository], for the photo viewer. */
class ThumbGate(private val repository: MessageCache) {
    /** The photo at [url] (a message's media URL); null when it can't be fetched or decoded. */
    suspend fun loadPhotoBitmap(url: String): Bitmap? = repository.loadMediaBytes(url)
}

/** The picture at [url], a content or file URI on this device; null when it can't be read. */
internal suspend fun loadPhotoBitmap(context: Context, url: String): Bitmap? = decodeBitmap(context, Uri.parse(url))
