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

/** Whether screens draw pure black: under the dark theme ([useDarkTheme]), as the thread screen does. */
@Composable
fun isPureBlackTheme(): Boolean = useDarkTheme()

/** Light status-bar icons on a [dark] screen, dark ones on a light screen. */
@Composable
fun StatusBarAppearance(dark: Boolean) {
    val view = LocalView.current
    SideEffect {
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !dark
    }
}

/** The contacts editor's name for [StatusBarAppearance]. */
@Composable
fun SystemBarsColor(dark: Boolean) = StatusBarAppearance(dark)
