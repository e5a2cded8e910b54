package app.sync

import android.os.SystemClock
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Texts sent from the thread screen, queued for MessageSync to upload once [Pending.dueAt] has
 * passed; the upload itself is the cloud part's.
 */
object SentMessageSync {
    data class Pending(val address: String, val text: String, val recipients: List<String>, val dueAt: Long)

    val pending = ConcurrentLinkedQueue<Pending>()

    fun schedule(address: String, text: String, recipients: List<String>, delayMs: Long) {
        pending.add(Pending(address, text, recipients, SystemClock.uptimeMillis() + delayMs))
    }
}
