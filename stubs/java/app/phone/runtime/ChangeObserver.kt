// Bridge, not a device stand-in: stands in for app.phone.runtime.ChangeObserver (owned by the shell/runtime
// session), which the call-log and conversation view models register on their providers. Only the
// call-log branch is here. Delete this file once app/phone/runtime declares ChangeObserver.
package app.phone.runtime

import android.database.ContentObserver
import android.os.Handler
import androidx.lifecycle.ViewModel
import app.calls.CallLogViewModel

/** Reloads [viewModel] when its provider reports a change, [delayMs] after the last change. */
class ChangeObserver(
    val viewModel: ViewModel,
    val handler: Handler,
    val delayMs: Int,
) : ContentObserver(handler) {
    private val reload = Runnable {
        when (viewModel) {
            is CallLogViewModel -> viewModel.loadCalls()
        }
    }

    override fun onChange(selfChange: Boolean) {
        handler.removeCallbacks(reload)
        handler.postDelayed(reload, delayMs.toLong())
    }
}
