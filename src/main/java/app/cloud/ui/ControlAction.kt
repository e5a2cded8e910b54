/*
 * Serves two unrelated uses, chosen by how it is called. onTransform treats its two untyped states
 * as a Float scale and an Offset pan. Content reads both states as Booleans: the first marks busy,
 * the second a failed earlier attempt. Content draws a small spinner while busy, and otherwise a
 * label that switches to retry wording after a failure.
 */
package app.cloud.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp

internal class ControlAction(
    private val kind: Int,
    private val busyState: MutableState<*>,
    private val labelState: MutableState<*>,
) {
    // Kinds 0 and 1: the first state holds the zoom scale (kept within 1..5), the second the pan offset,
    // which only follows the gesture while zoomed in.
    @Suppress("UNCHECKED_CAST")
    fun onTransform(zoom: Float, pan: Offset, rotation: Float) {
        val scaleState = busyState as MutableState<Float>
        // Multiplies, then clamps: scale 4 with zoom 1.5 gives 6, which is stored as 5, and scale
        // 1 with zoom 0.5 gives 0.5, which is stored as 1.
        scaleState.value = (scaleState.value * zoom).coerceIn(1.0F, 5.0F)
        val offsetState = labelState as MutableState<Offset>
        // Reads the scale just written, so pinching back to exactly 1 snaps the pan back to zero.
        offsetState.value = if (scaleState.value > 1.0F) offsetState.value + pan else Offset.Zero
    }

    // Kind 2: subscribe button content; other kinds: voicemail set-up button content.
    @Composable
    fun Content(row: RowScope) {
        if (kind == 2) {
            // The cast is checked only at runtime, so both states must hold Booleans whenever
            // Content is composed.
            if (busyState.value as Boolean) {
                CircularProgressIndicator(
                    modifier = Modifier.size(22.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    strokeWidth = 2.dp,
                )
            } else {
                Text(if (labelState.value as Boolean) "Try again" else "Subscribe")
            }
        } else {
            if (busyState.value as Boolean) {
                CircularProgressIndicator(
                    modifier = Modifier.size(22.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    strokeWidth = 2.dp,
                )
            } else {
                Text(if (labelState.value as Boolean) "Try again" else "Set up voicemail")
            }
        }
    }
}
