package app.call.ui

import android.content.Context
import app.defaults.CallManager
import app.sms.MessageSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A quick reply picked on the ringing call's sheet: the call is rejected and, when the caller can
 * be messaged, the reply goes to callerLabel (the caller's number) as a text.
 */
internal class QuickReplyHandler(
    private val canMessage: Boolean,
    private val scope: CoroutineScope,
    private val context: Context,
    private val callerLabel: String
) : (String) -> Unit {
    override fun invoke(reply: String) {
        CallManager.rejectRingingCall()
        if (canMessage) {
            scope.launch(Dispatchers.IO) { MessageSender.send(0L, context, reply, callerLabel) }
        }
    }
}
