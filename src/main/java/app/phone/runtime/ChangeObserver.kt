package app.phone.runtime

import android.database.ContentObserver
import android.os.Handler
import androidx.lifecycle.ViewModel
import app.attachments.ConversationViewModel
import app.calls.CallLogViewModel

/**
 * Registered by the call-log and conversation view models on their providers: reloads [viewModel]
 * when its provider reports a change, [delayMs] after the last change.
 */
class ChangeObserver(
    val viewModel: ViewModel,
    val handler: Handler,
    val delayMs: Int,
) : ContentObserver(handler) {
    private val reload = Runnable {
        when (viewModel) {
            is CallLogViewModel -> viewModel.loadCalls()
            is ConversationViewModel -> viewModel.refreshConversations()
        }
    }

    override fun onChange(selfChange: Boolean) {
        handler.removeCallbacks(reload)
        handler.postDelayed(reload, delayMs.toLong())
    }
}
