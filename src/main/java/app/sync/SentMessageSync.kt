package app.sync

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Texts sent from the thread screen, uploaded to MessageSync under their ids once [schedule]'s
 * delay has let the phone store them. A text to several recipients goes as a multimedia message,
 * which the background sync uploads once the phone holds it. A failed upload is dropped; the
 * background sync picks the text up from the phone.
 */
object SentMessageSync {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var context: Context

    /** Called by the application: the texts are read through its context. */
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun schedule(address: String, text: String, recipients: List<String>, delayMs: Long) {
        if (recipients.size > 1) return
        scope.launch {
            delay(delayMs)
            MessageSync(context).uploadSent(address, text)
        }
    }
}
