package app.calls

import android.content.Context
import androidx.compose.runtime.MutableState
import app.calllog.CallLogEntry
import app.utils.isNumberBlocked
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FlagLoader(
    private val context: Context,
    private val entry: CallLogEntry,
    private val state: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // The lookup runs on the IO dispatcher; state is written only after it returns, on the
        // caller's context.
        state.value = withContext(Dispatchers.IO) {
            // Whether the entry's number is on the block list, as ProfileLoader reads it.
            isNumberBlocked(context, entry.number)
        }
    }
}
