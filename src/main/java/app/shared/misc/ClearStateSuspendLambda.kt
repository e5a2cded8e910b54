/*
 * Ends a tracked press: if one is held, emits Release when the gesture succeeded or Cancel when it
 * did not, then clears the holder so a second clear emits nothing.
 */
package app.shared.misc

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState

internal suspend fun clearStateSuspend(
    stateHolder: MutableState<PressInteraction.Press?>,
    success: Boolean,
    interactionSource: MutableInteractionSource?,
) {
    val existing = stateHolder.value
    if (existing != null) {
        val finalState = if (success) PressInteraction.Release(existing) else PressInteraction.Cancel(existing)
        interactionSource?.emit(finalState)
        stateHolder.value = null
    }
}
