/*
 * Passes state to store.b, then calls b() on lifecycle if non-null.
 */
package app.ui.dispatch

suspend fun releaseAfterSuspend(store: I.k_2, state: I.l_2, lifecycle: yb.L_2?) {
    store.b(state)
        lifecycle?.b()
}
