package app.common

import android.bluetooth.BluetoothDevice
import androidx.compose.runtime.MutableState
import app.defaults.CallManager

/**
 * A no-argument action on a value and a state, picked by kind. Kind 14 is the audio route menu's
 * Bluetooth device item: it closes the menu and asks the call service to carry the call audio
 * over that device.
 */
class ValueStateAction(private val kind: Int, private val value: Any?, private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        when (kind) {
            14 -> {
                state.value = false
                CallManager.service?.requestBluetoothAudio(value as BluetoothDevice)
            }
        }
    }
}
