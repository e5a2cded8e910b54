package calls

import androidx.compose.runtime.MutableState

/**
 * Add call: opens the in-call keypad panel in its add-call form (title "Add call", a Call button,
 * no DTMF tones) with no digits typed yet.
 */
class AddCallAction(
    private val isConnected: MutableState<Boolean>,
    private val isPrimary: MutableState<Boolean>,
    private val headerText: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        isConnected.value = true
        isPrimary.value = true
        headerText.value = ""
    }
}
