/*
 * Holds the arguments for one `SlotContent` call and replays them when `Render` is composed,
 * casting the stored block to a one-argument callback.
 */
package app.callbacks

import F0.n
import androidx.compose.runtime.Composable
import app.dropdown.DropdownShape
import app.screen.SlotState
import app.ui.SlotContent

internal class ContentRenderer(
    private val slot: SlotState,
    private val enabled: Boolean,
    private val modifier: n,
    private val block: Function1<*, *>,
    private val shape: DropdownShape,
    changed: Int,
) {
    @Composable
    fun Render() {
        @Suppress("UNCHECKED_CAST")
        SlotContent(slot, enabled, modifier, block as (Any) -> Unit, shape)
    }
}
