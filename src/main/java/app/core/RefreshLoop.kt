/*
 * Runs a frame loop with no exit of its own. Each pass builds a FrameUpdater over the shared
 * value, the visibility state and the duration scale, then waits for the next frame from the
 * context's frame clock. One FloatRef holds the duration scale for every pass, starting at 1f.
 */
package app.core

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.first
import platform.AnimationPolicy
import runtime.MutableValue
import runtime.frameClockOf
import runtime.observeAsFlow

class RefreshLoop(
    val stateFlow: MutableValue<Any?>,
    val filterState: VisibilityState
) {
    suspend fun CoroutineScope.refresh() {
        val durationScale = Ref.FloatRef()
        durationScale.element = 1f
        while (true) {
            // A new FrameUpdater is built for every frame, but all of them share durationScale.
            // The value it holds after the frame decides whether the loop pauses.
            val frameUpdater = FrameUpdater(stateFlow, filterState, durationScale, this, 1)
            if (currentCoroutineContext()[AnimationPolicy.Key] != null) {
                throw ClassCastException()
            }
            frameClockOf(currentCoroutineContext()).awaitFrame(frameUpdater)
            // A zero duration scale pauses the loop until the scale changes again
            if (durationScale.element == 0f) {
                // The pause suspends until the observed flow emits a value that ScalePositive
                // accepts.
                observeAsFlow(ScaleReader(this, 0)).first(ScalePositive(2, null))
            }
        }
    }
}
