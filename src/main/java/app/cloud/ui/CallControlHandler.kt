/*
 * A single function object whose behaviour is fixed by mode. Mode 0 handles a picked number, 1
 * installs a key handler for a DisposableEffect, 2 maps hardware key codes to call actions, and
 * any other value handles a camera result. The three captured states are typed Any? because each
 * mode stores different kinds of values in them. Mode 1 builds a mode-2 instance over the same
 * three states, so key presses and the screen share one set of sheet state.
 */
package app.cloud.ui

import android.telecom.Call
import android.telecom.CallAudioState
import android.view.KeyEvent
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.defaults.CallManager
import app.input.KeyRouter

// One callback object for several screen lambdas: `mode` picks the behaviour,
// and with it what the three captured states hold.
internal class CallControlHandler(
    private val digitSheetOpen: MutableState<Any?>,
    private val digitSheetExpanded: MutableState<Any?>,
    private val digitBuffer: MutableState<Any?>,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (mode) {
        // Number picked: look up its thread and close the picker.
        0 -> {
            val number = arg as String
            // threadForNumber gets the state object itself, not its value, and its result replaces
            // digitSheetExpanded.
            digitSheetExpanded.value = threadForNumber(digitSheetOpen, number)
            digitBuffer.value = false
            Unit
        }
        // DisposableEffect: send hardware keys to the key handler while the screen is shown.
        1 -> {
            // The copy uses mode 2 and shares these states, so keys routed to it change the same
            // sheet the screen shows.
            val handler = CallControlHandler(digitSheetOpen, digitSheetExpanded, digitBuffer, 2)
            KeyRouter.keyHandler = handler
            (arg as DisposableEffectScope).onDispose {
                // The handler is cleared only if it is still this instance, so a handler installed
                // later by another screen is not removed.
                if (KeyRouter.keyHandler === handler) KeyRouter.keyHandler = null
            }
        }
        // Hardware keys during a call; returns whether the key was handled.
        2 -> {
            val keyCode = arg as Int
            val ringing = CallManager.callState.value == Call.STATE_RINGING
            val active = CallManager.callState.value == Call.STATE_ACTIVE
            // canControl needs a call object and no ringing. While ringing, DPAD_UP also fails
            // because active is false, so ENTER is the only key here that acts.
            val canControl = CallManager.activeCall.value != null && !ringing
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                    if (ringing) {
                        CallManager.answer()
                    } else if (active) {
                        // Toggle between speaker and earpiece.
                        val service = CallManager.inCallService
                        if (service != null) {
                            val audioState = service.callAudioState
                            service.setAudioRoute(
                                if (audioState != null && audioState.route == CallAudioState.ROUTE_SPEAKER) {
                                    CallAudioState.ROUTE_EARPIECE
                                } else {
                                    CallAudioState.ROUTE_SPEAKER
                                }
                            )
                        }
                    }
                    // ENTER always reports handled, even when the call is neither ringing nor
                    // active and nothing was done.
                    true
                }
                KeyEvent.KEYCODE_DPAD_UP -> if (active) {
                    CallManager.onDpadUp()
                    true
                } else {
                    false
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> if (canControl) {
                    // digitSheetOpen must hold a Boolean in this mode. Closing resets all three
                    // states: closed, collapsed, empty buffer.
                    if (digitSheetOpen.value as Boolean) {
                        digitSheetOpen.value = false
                        digitSheetExpanded.value = false
                        digitBuffer.value = ""
                    } else {
                        digitSheetOpen.value = true
                    }
                    true
                } else {
                    false
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> if (canControl) {
                    CallManager.onDpadLeft()
                    true
                } else {
                    false
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> if (canControl) {
                    if (digitSheetOpen.value as Boolean) {
                        digitSheetOpen.value = false
                        digitSheetExpanded.value = false
                        digitBuffer.value = ""
                    } else if (CallManager.handlesDpadRight.value) {
                        CallManager.onDpadRight()
                    } else {
                        digitSheetOpen.value = true
                        digitSheetExpanded.value = true
                        digitBuffer.value = ""
                    }
                    true
                } else {
                    false
                }
                else -> false
            }
        }
        // Camera result: on success keep the captured photo.
        else -> {
            // On a false result nothing changes. On success digitSheetOpen becomes null and
            // digitBuffer takes the value held in digitSheetExpanded.
            if (arg as Boolean) {
                digitSheetOpen.value = null
                digitBuffer.value = digitSheetExpanded.value
            }
            Unit
        }
    }
}
