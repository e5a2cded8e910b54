/*
 * Checks SaveImageToGallery outside any UI. A readable file URI ends up as a JPEG in MediaStore
 * under Pictures with a confirming toast, and an unreadable one gives only an error toast. Each
 * test registers a media provider and then calls save(), which returns once the save has finished.
 */
package app.attachments

import android.app.Application
import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.provider.MediaStoreProvider
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SaveImageToGalleryTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun save(uri: Uri) {
        // save() ends on the main thread, so it runs on another one while the main looper turns.
        val done = Thread { runBlocking { SaveImageToGallery(app, uri.toString()).save() } }.apply { start() }
        // The main looper is idled every 10 ms so that work the save posts to it can run while the
        // other thread waits.
        while (done.isAlive) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        // One more turn after the thread ends runs the toast it posted last.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aPhotoIsCopiedToPicturesThenTheToastSaysSo() {
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media")
        val bytes = byteArrayOf(1, 2, 3, 4)
        val src = File(app.cacheDir, "part.jpg").apply { writeBytes(bytes) }
        save(Uri.fromFile(src))

        assertEquals("Saved to Photos", ShadowToast.getTextOfLatestToast())
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("mime_type", "relative_path", "_data"), null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("image/jpeg", it.getString(0))
            // The copy lands under Pictures with the source bytes unchanged.
            assertEquals("Pictures", it.getString(1))
            assertArrayEquals(bytes, File(it.getString(2)).readBytes())
        }
    }

    @Test
    fun aPhotoThatCannotBeReadIsReported() {
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media")
        // The file is never written, so the read fails.
        save(Uri.fromFile(File(app.cacheDir, "missing.jpg")))
        assertEquals("Couldn't save photo", ShadowToast.getTextOfLatestToast())
    }
}
