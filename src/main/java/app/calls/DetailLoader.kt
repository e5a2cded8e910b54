/*
 * Loads the detail for one call-log entry on the IO dispatcher and writes the result into the
 * given state.
 */
package app.calls

import android.content.Context
import app.calllog.CallLogEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DetailLoader(
    private val context: Context,
    private val entry: CallLogEntry
) {
    /** Loads the entry's details off the main thread. */
    suspend operator fun invoke(state: Ja.b_2<CallDetailState?>) {
        // If loading throws, the exception propagates and the state is never assigned.
        state.value = withContext(Dispatchers.IO) { loadCallDetail(context, entry) }
    }
}
