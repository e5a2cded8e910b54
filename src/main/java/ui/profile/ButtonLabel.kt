/*
 * Picks a button's label from an integer kind and a Compose State that it reads during
 * composition. Kinds 0 to 2 expect a Boolean and swap between idle and busy wording, and any other
 * kind expects a Float speed. Callers run Content inside a button's RowScope, as in
 * with(ButtonLabel(0, isSaving)) { Content() }.
 */
package ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared button labels: the profile save button, the send and upgrade text
// buttons, and the playback speed button.
internal class ButtonLabel(private val kind: Int, private val state: State<*>) {
    @Composable
    fun RowScope.Content() {
        // Reading state.value here makes the label recompose when the caller's state changes, and
        // each unchecked cast throws if the State holds a type other than the one the kind
        // expects.
        when (kind) {
            0 -> {
                val saving = state.value as Boolean
                if (saving) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(22.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text("Save & continue")
                }
            }
            1 -> {
                val sending = state.value as Boolean
                Text(if (sending) "Sending…" else "Send")
            }
            2 -> {
                val busy = state.value as Boolean
                Text(if (busy) "Upgrading…" else "Confirm & pay")
            }
            else -> {
                // Playback speed.
                val speed = state.value as Float
                // Only an exact 1.5f keeps a decimal; any other speed is cut to a whole number, so
                // 1.0f shows 1x and 2.0f shows 2x.
                Text(
                    if (speed == 1.5f) "1.5x" else "${speed.toInt()}x",
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
}
