package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties

/** The shell's panel, which MainContent shows while MainScreen's panelOpen holds. */
object TabRegistry {
    /**
     * How it works (AppChrome.onHowItWorks): the intro's cards again, over the whole screen; Get
     * started or back closes it through [onDismiss].
     */
    @Composable
    fun Dialog(onDismiss: () -> Unit) {
        androidx.compose.ui.window.Dialog(onDismiss, DialogProperties(usePlatformDefaultWidth = false)) { OnboardingScreen(onDismiss) }
    }
}
