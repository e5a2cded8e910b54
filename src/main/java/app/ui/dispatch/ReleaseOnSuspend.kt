/*
 * Passes action to store.b, then calls b() on binding when present.
 */
package app.ui.dispatch

suspend fun releaseOnSuspend(store: I.k_2, action: I.i_2, binding: yb.L_2?) {
    store.b(action)
        binding?.b()
}
