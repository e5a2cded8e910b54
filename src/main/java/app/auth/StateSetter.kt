package app.auth

import androidx.compose.runtime.MutableState
import app.calls.CallsDestination
import app.calls.DialPadDestination

/**
 * The call log's hardware key handler, set as onDialKey while CallsScreen shows the log: the
 * pressed digit, '*' or '#' opens the dial pad holding it, and the key is consumed. The left-out
 * DisposeRunnable names this type in its kind 6, which clears onDialKey only while it still holds it.
 */
class StateSetter(private val destination: MutableState<CallsDestination>) : (Char) -> Boolean {
    override fun invoke(key: Char): Boolean {
        destination.value = DialPadDestination(key.toString())
        return true
    }
}
