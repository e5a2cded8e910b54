/*
 * Wraps state in an I.n and passes it to store.b.
 */
package app.ui.dispatch

suspend fun emitWrapperSuspend(store: I.k_2, state: I.m) {
    val event = I.n(state)
        store.b(event)
}
