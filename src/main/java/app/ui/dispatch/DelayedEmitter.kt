/*
 * After binding.t(), emits an I.m from delayMillis, then an I.n wrapping it.
 */
package app.ui.dispatch

suspend fun delayedEmitter(binding: yb.r0_2, delayMillis: Long, store: I.k_2) {
    binding.t()
        val ticket = I.m(delayMillis)
        val wrapper = I.n(ticket)
        store.b(ticket)
        store.b(wrapper)
}
