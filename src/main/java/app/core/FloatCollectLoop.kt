package app.core

import C.H0_2
import C.K0_2
import C.e_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Reads a scale value from the scope's context once, then hands a frame callback to the
 * frame clock on every frame while the scope stays active.
 */
suspend fun CoroutineScope.collectFloatLoop(owner: K0_2) {
    // The scale is read once, so the loop does not see later changes to it.
    val scale = e_2.r(coroutineContext)
    // The loop ends only when the scope is no longer active.
    while (isActive) {
        p0.p_2.u(kotlin.coroutines.coroutineContext).b(H0_2(owner, scale))
    }
}
