package app.dornerex.phone.feature.incall

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import app.call.ui.InCallContentLambda
import app.input.KeyRouter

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

    // Hardware keys go first to the handler the call screen sets while it shows (CallControlHandler),
    // before the window's views, which take the centre key themselves: Enter or centre answers a
    // ringing call. Digits are not routed, so none reach the dial pad of the main screen beneath.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        (event.action == KeyEvent.ACTION_DOWN && KeyRouter.keyHandler?.invoke(event.keyCode) == true) ||
            super.dispatchKeyEvent(event)
}
