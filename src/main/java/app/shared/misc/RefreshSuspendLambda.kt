/*
 * Runs RefreshAction for the store in a child scope and waits until all of its coroutines finish.
 */
package app.shared.misc

import kotlinx.coroutines.coroutineScope
import refresh.RefreshAction
import refresh.Store

internal suspend fun refreshSuspend(store: Store) {
    coroutineScope(RefreshAction(store, null))
}
