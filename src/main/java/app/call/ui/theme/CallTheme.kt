package app.call.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.chrome.GradientBackground
import app.chrome.isFeatureEnabled

// Avatar fills, one picked per number.
private val avatarColors = listOf(
    Color(0xFF4285F4), Color(0xFF34A853), Color(0xFFFBBC05), Color(0xFFEA4335),
    Color(0xFF9C27B0), Color(0xFF00897B), Color(0xFFF4511E), Color(0xFF3949AB)
)

/** Whether the call screen draws the liquid-glass look: the app-wide switch the shell uses. */
@Composable
fun isGlassTheme(): Boolean = isFeatureEnabled()

/** The call screen's backdrop: the shell's gradient in the glass look, nothing otherwise. */
@Composable
fun CallBackground(isGlass: Boolean) = GradientBackground(isGlass)

/** The same colour for the same number every time. */
fun avatarColorFor(number: String): Color = avatarColors[Math.floorMod(number.hashCode(), avatarColors.size)]
