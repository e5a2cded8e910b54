package app.messages

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Queues the message being forwarded ([forwardingMessage]) for [address] in [selection], the
 * forwards the screen sends, as an address-and-message pair, and closes the forward sheet by
 * clearing [forwardingMessage]. [messages] is the list the message was chosen from. Nothing is
 * queued without a message or an address.
 */
fun sendForward(selection: SnapshotStateList<Any?>, messages: MutableState<Any?>, forwardingMessage: MutableState<Any?>, address: String) {
    val message = forwardingMessage.value ?: return
    if (address.isBlank()) return
    selection.add(address.trim() to message)
    forwardingMessage.value = null
}
