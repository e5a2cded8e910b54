/*
 * Acts as a DisposableEffect body: it records the address and thread id on MessageNotifier and
 * marks that conversation as open for the given context.
 */
package app.attachments

import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import app.contacts4.MessageNotifier
import app.core.DisposeTask

/**
 * DisposableRegistration: DisposableEffect body that stores the values in MessageNotifier and registers them.
 */
class DisposableRegistration(
    private val context: Context,
    private val address: String,
    private val threadId: Long
) : (Any?) -> Any {

    override fun invoke(receiver: Any?): Any {
        // Any receiver other than a DisposableEffectScope throws ClassCastException here.
        receiver as DisposableEffectScope
        MessageNotifier.activeAddress = address
        MessageNotifier.activeThread = threadId
        MessageNotifier.setConversationOpenState(context, address, threadId)
        return DisposeTask(2)
    }
}
