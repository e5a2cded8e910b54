/*
 * Starts a local BackendServer, points Services at it and registers content providers for the call
 * log, contacts, SMS/MMS and media. It then builds MainActivity through its lifecycle and saves
 * its first screen as a PNG. NATIVE graphics mode makes drawing onto a Canvas produce real pixels.
 */
package app.dornerex.phone

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import java.io.File
import app.callerid.Services
import backend.BackendServer
import android.provider.CallLog
import android.provider.ContactsContract
import standin.provider.CallLogProvider
import standin.provider.ContactsProvider
import standin.provider.MediaStoreProvider
import standin.provider.SmsMmsProvider

/**
 * Not a test: the README's start command. Starts the backend stand-in on 127.0.0.1, points the
 * app at it, registers the device providers' stand-ins, starts MainActivity as Android would and
 * writes its first screen to target/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = BackendServer().start()
        Services.baseUrl = server.baseUrl
        Robolectric.buildContentProvider(CallLogProvider::class.java).create(CallLog.AUTHORITY)
        Robolectric.buildContentProvider(ContactsProvider::class.java).create(ContactsContract.AUTHORITY)
        for (authority in listOf("sms", "mms", "mms-sms")) {
            Robolectric.buildContentProvider(SmsMmsProvider::class.java).create(authority)
        }
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media")
        // setup() runs create, start, postCreate, resume and visible. Idling the main looper
        // afterwards lets posted work finish before the view is drawn.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, so the image matches the configured
        // screen.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the test run's working directory. The quality of 100 is ignored
        // for PNG, which is lossless.
        File("target/first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        server.stop()
    }
}
