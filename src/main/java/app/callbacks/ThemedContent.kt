/*
 * Defers drawing a `ScreenState` until `Render` is composed. The constructor without flags lays
 * the state out through `ScreenLayout` itself, wrapping the content callback in two
 * `PhoneNumberEntry` objects. The constructor taking flags hands the state and callback to
 * `ScreenContent`.
 */
package app.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.input.PhoneNumberEntry
import app.layout.ScreenLayout
import app.screen.ScreenState
import app.ui.ScreenContent

/** Kind 0 lays out [input] directly; any other kind hands it to [ScreenContent]. */
internal class ThemedContent private constructor(
    private val kind: Int,
    private val input: ScreenState,
    private val content: Function1<*, *>,
) {
    constructor(input: ScreenState, content: Function1<*, *>) : this(0, input, content)

    constructor(input: ScreenState, content: Function1<*, *>, flags: Int) : this(1, input, content)

    @Composable
    fun Render() {
        if (kind == 0) {
            val visible = input.visible
            // Keying `remember` on content keeps both wrappers stable across recompositions and
            // recreates them only when the callback instance changes.
            val f1 = remember(content) { PhoneNumberEntry(content, 1) }
            val f2 = remember(content) { PhoneNumberEntry(content, 2) }
            val text = input.text
            val items = input.items
            val style = input.style
            val colors = input.colors
            ScreenLayout(visible, input.header, text, items, f1, style, colors, f2)
        } else {
            @Suppress("UNCHECKED_CAST")
            ScreenContent(input, content as (Any) -> Unit)
        }
    }
}
