/*
 * Sends the image as its own MMS to each selected number, with the current message text, and
 * counts the sends that return false.
 */
package app.recipients

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.defaults.MmsSender

internal fun sendImageToRecipients(
    sel: ArrayList<String>,
    ctx: Context,
    bitmap: Bitmap?,
    text: MutableState<String>,
) {
    if (sel.isEmpty()) return
    var failed = 0
    // Each number is sent apart, so one failure does not stop the rest; 1 failure out of 3 numbers
    // shows "1 of 3".
    sel.forEach { number ->
        if (!MmsSender.sendImage(ctx, listOf(number), text.value, bitmap)) failed++
    }
    if (failed > 0) {
        // Report failures on the main thread.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(ctx, "Failed to send to $failed of ${sel.size} recipients", Toast.LENGTH_LONG).show()
        }
    }
}
