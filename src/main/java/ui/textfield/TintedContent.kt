/*
 * Supplies a content color and alpha to a composable subtree through Material's composition
 * locals.
 */
package ui.textfield

import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

// Provides the content color, then the given alpha or, without one, the color's own alpha.
@Composable
internal fun TintedContent(
    color: Color,
    alpha: Float?,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(LocalContentColor provides color) {
        // The alpha provider is nested inside the color provider, so content sees both values.
        if (alpha != null) {
            CompositionLocalProvider(
                LocalContentAlpha provides alpha,
                content = content
            )
        } else {
            // E.g. a color whose alpha is 0.38 yields LocalContentAlpha 0.38.
            CompositionLocalProvider(
                LocalContentAlpha provides color.alpha,
                content = content
            )
        }
    }
}
