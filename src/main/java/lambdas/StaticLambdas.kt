package lambdas

import androidx.compose.runtime.mutableStateOf
import app.settings.AppSettings

/** The router's fixed callbacks: 26 makes the paywall-dismissed state, 27 marks limited mode as seen. */
class StaticLambdas(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        26 -> mutableStateOf(false)
        else -> AppSettings.markLimitedSeen()
    }
}
