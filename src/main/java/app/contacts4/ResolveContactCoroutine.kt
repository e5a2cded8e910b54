package app.contacts4

import app.cloud.ui.MessageCache
import kotlinx.coroutines.CoroutineScope

// Sends a quick reply through MessageCache; used on the companion path of quickReplyReceiverCoroutine
fun resolveContactCoroutine(phone: String, body: String): suspend CoroutineScope.() -> Boolean = {
    MessageCache.sendReply(phone, body, emptyList())
}
