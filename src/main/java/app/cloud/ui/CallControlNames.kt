package app.cloud.ui

import android.telecom.Call
import androidx.compose.runtime.MutableState
import app.defaults.CallManager
import app.dornerex.phone.telephony.PhoneInCallService
import kotlinx.coroutines.flow.StateFlow

// The names CallControlHandler reads, for what the app holds under other names. Its arrow keys act
// as the in-call controls stand around the speaker button that Enter toggles (CallScreenContent):
// Mute above, Hold to the left, Merge (or Add call) to the right, Keypad below.

/** The foreground call's state, a Call.STATE_* value. */
internal val CallManager.callState: StateFlow<Int> get() = foregroundCallState

internal val CallManager.activeCall: StateFlow<Call?> get() = foregroundCall

internal val CallManager.inCallService: PhoneInCallService? get() = service

/** True when the right key merges the two calls rather than opening Add call. */
internal val CallManager.handlesDpadRight: StateFlow<Boolean> get() = canMerge

internal fun CallManager.answer() = answerRingingCall()

internal fun CallManager.onDpadUp() = toggleMute()

internal fun CallManager.onDpadLeft() = toggleHold()

internal fun CallManager.onDpadRight() = conferenceCalls()

/** The thread for a picked number: the listed one in [state] with that number, else a new one. */
internal fun threadForNumber(state: MutableState<*>, number: String): CloudThread = findContact(state, number)
