package app.calls

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.calllog.CallLogEntry
import app.messages.ConversationItemSource
import app.dornerex.phone.data.backend.VoicemailDto

/**
 * Row tap handler. [kind] 0 is a call, 1 a conversation and anything else a voicemail.
 * While [selecting], a tap toggles the row's id in [selected]. Otherwise a call or
 * conversation is passed to the [action] callback, and a voicemail's id is set in or
 * cleared from the [action] state.
 */
class SelectionToggle(
    private val selecting: Boolean,
    private val selected: SnapshotStateList<*>,
    private val item: Any,
    private val action: Any,
    private val kind: Int
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The caller must pass item, selected and action with the types that match kind; a
        // mismatched item throws ClassCastException.
        when (kind) {
            0 -> {
                val entry = item as CallLogEntry
                if (selecting) {
                    val ids = selected as SnapshotStateList<Long>
                    // A second tap on a selected row removes its id, so selection toggles.
                    if (ids.contains(entry.id)) ids.remove(entry.id) else ids.add(entry.id)
                } else {
                    (action as (CallLogEntry) -> Unit)(entry)
                }
            }

            1 -> {
                val conversation = item as ConversationItemSource
                if (selecting) {
                    val ids = selected as SnapshotStateList<Long>
                    if (ids.contains(conversation.threadId)) {
                        ids.remove(conversation.threadId)
                    } else {
                        ids.add(conversation.threadId)
                    }
                } else {
                    (action as (ConversationItemSource) -> Unit)(conversation)
                }
            }

            else -> {
                val voicemail = item as VoicemailDto
                val id = voicemail.voicemailId
                if (selecting) {
                    // Voicemail ids are Strings, so voicemail selection needs its own String list
                    // rather than the Long list used for calls and conversations.
                    val ids = selected as SnapshotStateList<String>
                    if (ids.contains(id)) ids.remove(id) else ids.add(id)
                } else {
                    val expanded = action as MutableState<String?>
                    // Tapping the expanded voicemail collapses it, and tapping another moves the
                    // expansion there, so at most one is expanded.
                    expanded.value = if (expanded.value == id) null else id
                }
            }
        }
    }
}
