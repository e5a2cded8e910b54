package app.dornerex.phone.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import app.contacts4.quickReplyReceiverCoroutine
import app.settings.AppSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The Reply action of a conversation notification (MessageNotifier): sends the typed text to the
 * "from" address, through the cloud on a companion device, else directly.
 */
class MessageReplyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val phone = intent.getStringExtra("from") ?: return
        val replyText = RemoteInput.getResultsFromIntent(intent)?.getCharSequence("reply")?.toString()
        if (replyText.isNullOrBlank()) return
        val pending = goAsync()
        val appContext = context.applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            quickReplyReceiverCoroutine(AppSettings.role.value == "companion", phone, pending, replyText, appContext)
        }
    }
}
