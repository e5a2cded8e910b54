/*
 * Runs once per frame while its scope is active. Each time, it compares the compose view's screen
 * position with the popup's recorded one and refreshes the parent bounds when either coordinate
 * has moved.
 */
package app.ui.compose

import app.platform.AnimationPolicyKey
import app.runtime.frameClockOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

class LayoutChangeWatcher(@JvmField val view: PopupState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // No animation policy is expected in this context
            if (coroutineContext[AnimationPolicyKey] != null) {
                throw ClassCastException()
            }
            // The IGNORE_FRAME_TIME callback discards the frame time, so this call only paces the
            // loop to one check per frame.
            frameClockOf(coroutineContext).awaitFrame(CardSelectionCallback.IGNORE_FRAME_TIME)
            // Move the popup when its anchor view has moved on screen
            if (view.isAttachedToWindow) {
                val location = view.locationOnScreen
                // The old coordinates are copied out before getLocationOnScreen overwrites the
                // same array.
                val oldX = location[0]
                val oldY = location[1]
                view.composeView.getLocationOnScreen(location)
                if (oldX != location[0] || oldY != location[1]) {
                    view.updateParentBounds()
                }
            }
        }
    }
}
