/*
 * Sends a message when called with text. Mode 0 sends the argument as given, and any other mode
 * sends the draft's current value joined with the argument by CommonUtils.concatTwo.
 */
package app.attachments

import android.content.Context
import androidx.compose.runtime.MutableState
import app.util2.CommonUtils

class ConversationCallback(private val mode: Int, private val draft: MutableState<String>, private val context: Context, private val threadId: Long, private val recipients: List<String>, private val text: String) : Function1<String, Unit> {
    override fun invoke(text: String) {
        when (mode) {
            // this.text is the constructor value, while the bare text is the invoke argument.
            0 -> sendMessage(context, threadId, recipients, this.text, this.draft, text)
            else -> { sendMessage(context, threadId, recipients, this.text, this.draft, CommonUtils.concatTwo(draft.value, text)) }
        }
    }
}
