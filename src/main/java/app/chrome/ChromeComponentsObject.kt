package app.chrome

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The chrome pieces as the screens name them, each passed on to the chrome function that draws it. */
object ChromeComponents {
    @Composable
    fun isFeatureEnabled(): Boolean = app.chrome.isFeatureEnabled()

    /** The screen backdrop: [GradientBackground] when [visible]. */
    @Composable
    fun ScreenBackground(visible: Boolean) = GradientBackground(visible)

    /** The messages screens' name for [ScreenBackground]. */
    @Composable
    fun AppBackground(visible: Boolean) = GradientBackground(visible)

    /** A list tile, passed on to the chrome [app.chrome.ActionButton]. */
    @Composable
    fun ActionButton(
        frosted: Boolean,
        card: Boolean,
        selected: Boolean,
        onClick: () -> Unit,
        onLongClick: (() -> Unit)?,
        content: @Composable () -> Unit,
    ) = app.chrome.ActionButton(frosted, card, selected, onClick, onLongClick, content)

    /** A selectable list tile ([ActionButton] as a card); [isFirst]/[isLast] mark a group's ends. */
    @Composable
    fun SelectableCard(
        isFirst: Boolean,
        isLast: Boolean,
        isSelected: Boolean,
        onClick: () -> Unit,
        onLongClick: () -> Unit,
        content: @Composable () -> Unit,
    ) {
        val frosted = isFeatureEnabled()
        ActionButton(frosted, true, isSelected, onClick, onLongClick) {
            Box(Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) { content() }
        }
    }
}
