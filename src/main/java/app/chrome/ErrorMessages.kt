package app.chrome

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object ErrorMessages {
    /** The [AppChrome] that MainContent provides to the screens inside the shell. */
    @JvmField
    val chromeLocal: ProvidableCompositionLocal<AppChrome> =
        staticCompositionLocalOf { error("No AppChrome provided: read chromeLocal inside MainContent") }
}
