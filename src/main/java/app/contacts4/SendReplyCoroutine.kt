package app.contacts4

import android.content.Context
import app.sms.SmsMmsReader
import kotlinx.coroutines.CoroutineScope

// Sends a quick reply directly; used on the non-companion path of quickReplyReceiverCoroutine
fun sendReplyCoroutine(context: Context?, phone: String, replyText: String): suspend CoroutineScope.() -> Long = {
    SmsMmsReader(context!!).fetchMessages(phone, replyText)
}
