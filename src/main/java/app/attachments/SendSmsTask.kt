package app.attachments

import android.content.Context
import app.sms.MessageSender
import kotlinx.coroutines.CoroutineScope

/**
 * SendSmsTask: Sends [message] to [recipients] as the thread screen does, a text to one and a group
 * MMS to several; false when the send threw.
 */
class SendSmsTask(
    private val context: Context,
    private val recipients: List<String>,
    private val message: String
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        runCatching { MessageSender.send(-1L, context, message, recipients.joinToString(",")) }.isSuccess
}
