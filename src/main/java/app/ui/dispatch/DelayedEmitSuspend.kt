/*
 * After delay E.N_2.a, passes action to store.b, then saves it in timer.V.
 */
package app.ui.dispatch

import kotlinx.coroutines.delay

suspend fun delayedEmitSuspend(store: I.k_2, action: I.m, timer: E.q_2) {
            delay(E.N_2.a)
            store.b(action)
            timer.V = action
}
