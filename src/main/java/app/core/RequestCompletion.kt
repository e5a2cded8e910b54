/*
 * Completes a pending wait on an observed source. It first records reads through the source's
 * observer. Then, under the source's mutex, it stores the current state value and resumes any
 * waiter with it.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import observed.ObservedSource

class RequestCompletion(private val request: ObservedSource) {
    suspend operator fun CoroutineScope.invoke() {
        val self = request as SnapshotSource
        // observeReads is skipped when no observer is set.
        self.observer?.observeReads(self, SourceCallbacks.onChanged, self.readBlock)
        val mutex = self.mutex
        mutex.lock()
        try {
            self.lastValue = self.state.value
            self.waiter?.resumeWith(Result.success(self.state.value))
            // The waiter is cleared so that it is resumed at most once. The finally block unlocks
            // even if resuming throws.
            self.waiter = null
        } finally {
            mutex.unlock(null)
        }
    }
}
