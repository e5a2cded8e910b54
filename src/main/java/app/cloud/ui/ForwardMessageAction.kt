/*
 * Handles both steps of forwarding. In mode 0 it looks up the full message behind a bubble and
 * places it in forwardingMessage. In mode 1 it sends the message held in forwardingMessage to a
 * chosen contact. Each public constructor fixes the mode and leaves the other mode's fields null.
 */
package app.cloud.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.contacts2.Contact
import app.messages.sendForward
import app.dornerex.phone.data.backend.RemoteMessageDto

// Mode 0 opens the forward sheet for a bubble's stored message; mode 1 sends the forward.
internal class ForwardMessageAction private constructor(
    private val mode: Int,
    private val context: Context?,
    private val bubble: MessageBubble?,
    private val contact: Contact?,
    private val selection: SnapshotStateList<Any?>?,
    private val messages: MutableState<Any?>,
    private val forwardingMessage: MutableState<Any?>,
) : () -> Unit {
    /**
     * Mode 0: needs context and bubble, and leaves contact and selection null.
     */
    constructor(
        context: Context,
        messages: MutableState<Any?>,
        bubble: MessageBubble,
        forwardingMessage: MutableState<Any?>,
    ) : this(0, context, bubble, null, null, messages, forwardingMessage)

    /**
     * Mode 1: needs contact and selection. Context and bubble are null, so this mode never shows a
     * toast.
     */
    constructor(
        contact: Contact,
        selection: SnapshotStateList<Any?>,
        messages: MutableState<Any?>,
        forwardingMessage: MutableState<Any?>,
    ) : this(1, null, null, contact, selection, messages, forwardingMessage)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                // The bubble is matched by id against the loaded message list. A bubble whose id
                // is not in the list yet gets the "Still sending" toast.
                val full = (messages.value as List<RemoteMessageDto>).firstOrNull { it.id == bubble!!.id }
                when {
                    full == null -> Toast.makeText(context, "Still sending…", Toast.LENGTH_SHORT).show()
                    // A message whose body is empty or whitespace only is not offered for
                    // forwarding.
                    full.body.isBlank() -> Toast.makeText(context, "Nothing to forward", Toast.LENGTH_SHORT).show()
                    else -> forwardingMessage.value = full
                }
            }
            else -> sendForward(selection!!, messages, forwardingMessage, contact!!.address)
        }
    }
}
