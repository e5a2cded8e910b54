/*
 * Takes recognised text, updates the reply box and sends the result to the thread at once. Mode 0
 * replaces the box text, and mode 1 appends to it.
 */
package app.cloud.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.sms.sendMessages

// Reply text changes: mode 0 replaces the reply box text, mode 1 appends to it.
internal class TextInputCallback private constructor(
    private val mode: Int,
    private val context: Context,
    private val threadId: Long,
    private val recipient: String?,
    private val replyText: MutableState<String>,
) : (String) -> Unit {
    /**
     * Mode 0 is chosen by this argument order, with context first.
     */
    constructor(
        context: Context,
        threadId: Long,
        recipient: String?,
        replyText: MutableState<String>,
    ) : this(0, context, threadId, recipient, replyText)

    /**
     * Mode 1 is chosen by this argument order, with replyText first.
     */
    constructor(
        replyText: MutableState<String>,
        context: Context,
        threadId: Long,
        recipient: String?,
    ) : this(1, context, threadId, recipient, replyText)

    override fun invoke(spoken: String) {
        when (mode) {
            0 -> {
                replyText.value = spoken
                sendMessages(threadId, context, spoken, recipient)
            }
            else -> {
                // With "hi " in the box and "there" spoken, "hi there" is stored and sent.
                val next = replyText.value + spoken
                replyText.value = next
                sendMessages(threadId, context, next, recipient)
            }
        }
    }
}
