/*
 * Replaces the state's value with a looked-up name only when the entry's display name equals its
 * number; otherwise the state is left unchanged.
 */
package app.calls

import app.calllog.CallLogEntry
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StateCollector(
    private val entry: CallLogEntry,
) {
    suspend fun collect(input: MutableState<Any?>) {
        if (entry.displayName() == entry.number) {
            val name = withContext(Dispatchers.IO) {
                NameFetcher(entry).invoke()
            }
            // A failed lookup writes null here.
            input.value = name
        }
    }
}
