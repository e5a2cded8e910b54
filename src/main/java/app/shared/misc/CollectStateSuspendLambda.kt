/*
 * Drives one press gesture: it starts the press in a coroutine of its own, suspends until the
 * pointer is released or cancelled, and then ends the press with that outcome in another
 * coroutine.
 */
package app.shared.misc

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun collectStateSuspend(
    pressScope: PressGestureScope,
    offset: Offset,
    scope: CoroutineScope,
    stateHolder: MutableState<PressInteraction.Press?>,
    interactionSource: MutableInteractionSource?,
) {
    scope.launch {
        setStateSuspend(stateHolder, interactionSource, offset)
    }
    // True on release and false on cancel, which selects Release or Cancel when the press is
    // cleared.
    val success = pressScope.tryAwaitRelease()
    scope.launch {
        clearStateSuspend(stateHolder, success, interactionSource)
    }
}
