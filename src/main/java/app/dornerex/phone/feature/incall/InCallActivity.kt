package app.dornerex.phone.feature.incall

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import app.call.ui.InCallContentLambda

/**
 * The in-call screen that PhoneInCallService opens, over the lock screen. Its content is
 * InCallContentLambda: the theme around CallScreen, which finishes this activity when the call ends.
 */
class InCallActivity : ComponentActivity() {
    companion object {
        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowWhenLocked(true)
        setTurnScreenOn(true)
        @Suppress("UNCHECKED_CAST")
        setContent(content = InCallContentLambda(this, 0) as @Composable () -> Unit)
    }
}
