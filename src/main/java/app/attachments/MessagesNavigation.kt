package app.attachments

import android.content.Context
import androidx.compose.runtime.MutableState
import app.contacts4.ContactUtils
import app.sms.Conversation
import app.sms.SmsMmsReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Routes of MessagesNavHost: the inbox, one open thread, the new-message screen.
object InboxRoute
object NewMessageRoute
data class ThreadRoute(val conversation: Conversation)

/**
 * Opens the thread a notification or another tab asked for: [address] is a number, or "tid:<id>"
 * for a group thread. Waits while the list loads; a number with no thread in the list opens a new
 * thread for it. The new-message view is closed, and [onConsumed] is called once the thread is open.
 */
suspend fun handlePendingAddress(
    address: String?,
    onConsumed: () -> Unit,
    conversations: List<Conversation>,
    isLoading: Boolean,
    selectedConversationId: MutableState<Conversation?>,
    instant: MutableState<Boolean>,
    context: Context
) {
    if (address.isNullOrBlank() || isLoading) return
    val reader = SmsMmsReader(context)
    val threadId = address.removePrefix("tid:").toLongOrNull()?.takeIf { address.startsWith("tid:") }
    val found = if (threadId != null) {
        conversations.firstOrNull { it.threadId == threadId }
    } else {
        val key = reader.normalizeAddress(address)
        conversations.firstOrNull { it.recipients.isEmpty() && reader.normalizeAddress(it.address) == key }
    }
    // A group thread that is not in the list has no address to open it by.
    if (found == null && threadId != null) {
        onConsumed()
        return
    }
    selectedConversationId.value = found ?: withContext(Dispatchers.IO) {
        Conversation(
            threadId = reader.threadIdFor(address),
            address = address,
            displayName = ContactUtils.lookupContactName(context, address) ?: address,
            snippet = "",
            date = System.currentTimeMillis(),
            unreadCount = 0
        )
    }
    instant.value = false
    onConsumed()
}
