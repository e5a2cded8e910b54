/*
 * When pending is not empty, picks one step from loader.e.b.l() and the time since startTime: call
 * f(0), hand a z_2 task to d, or set loadingState.
 */
package app.attachments

import E.G0_2
import M.A_2
import M.z_2
import android.os.SystemClock
import p0.Z_2

class LoadGate(
    private val pending: List<*>,
    private val loader: A_2,
    private val startTime: Long,
    private val loadingState: Z_2<Boolean>
) {
    suspend operator fun invoke() {
        if (pending.isEmpty()) return
        if (loader.e.b.l() <= 2) {
            // With startTime 5000 and now 6200 the gap is 1200, over 1000, so f(0) is called
            // directly.
            if (SystemClock.uptimeMillis() - startTime > 1000L) {
                loader.f(0)
            } else {
                val task = z_2(loader, 0, 0, null)
                loader.d(G0_2.Default, task)
            }
        } else {
            loadingState.value = true
        }
    }
}
