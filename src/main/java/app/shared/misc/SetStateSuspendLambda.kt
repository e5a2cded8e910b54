/*
 * Starts a tracked press at the given offset. Any press still held is first cancelled and emitted,
 * so the source never sees two open presses. Then the new Press is emitted and stored for a later
 * clear.
 */
package app.shared.misc

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal suspend fun setStateSuspend(
    stateHolder: MutableState<PressInteraction.Press?>,
    interactionSource: MutableInteractionSource?,
    offset: Offset,
) {
    val existing = stateHolder.value
    if (existing != null) {
        val oldState = PressInteraction.Cancel(existing)
        interactionSource?.emit(oldState)
        stateHolder.value = null
    }
    val newState = PressInteraction.Press(offset)
    interactionSource?.emit(newState)
    stateHolder.value = newState
}
