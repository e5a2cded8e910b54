package app.chrome

import kotlinx.coroutines.delay
import p0.Z_2

/** When [enabledState] is set, waits briefly and then calls [refresher] once;
 *  any failure of that call is ignored. */
class AutoRefresh(
    private val enabledState: Z_2<Boolean>,
    private val refresher:    Q.c,
) {
    suspend fun run() {
        // The flag is read once, before the delay; clearing it later won't cancel the call.
        if (!enabledState.value) return
        delay(60)
        try { refresher.a(null) } catch (e: Throwable) { }
    }
}
