package app.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/** Whether screens draw dark: the system's dark theme. */
@Composable
fun useDarkTheme(): Boolean = isSystemInDarkTheme()

/** Light status-bar icons on a [dark] screen, dark ones on a light screen. */
@Composable
fun StatusBarAppearance(dark: Boolean) {
    val view = LocalView.current
    SideEffect {
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !dark
    }
}
