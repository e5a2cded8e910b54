package app.call.ui

import android.bluetooth.BluetoothDevice
import android.telecom.CallAudioState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Headset
import androidx.compose.material.icons.filled.PhoneInTalk
import app.common.ValueStateAction

/**
 * Audio route dropdown menu content.
 *
 * @param routeFlags         bitmask of supported audio route codes
 * @param selectedRoute      currently active route code
 * @param routeState         the menu's open state, closed when a route is picked
 * @param devicesState       state for list of connected BT devices
 * @param selectedDeviceState state for currently selected BT device
 */
internal class AudioRouteMenu(
    private val routeFlags: Int,
    private val selectedRoute: Int,
    private val routeState: MutableState<Boolean>,
    private val devicesState: State<List<BluetoothDevice>>,
    private val selectedDeviceState: State<BluetoothDevice?>
) {
    /**
     * Only routes whose bit is set in routeFlags get an item; list order sets the menu order, with
     * any Bluetooth entries last.
     */
    @Composable
    operator fun invoke(dropdown: ColumnScope) {
        val routes = listOf(
            Triple(CallAudioState.ROUTE_EARPIECE, Icons.Filled.PhoneInTalk, "Phone"),
            Triple(CallAudioState.ROUTE_SPEAKER, Icons.AutoMirrored.Filled.VolumeUp, "Speaker"),
            Triple(CallAudioState.ROUTE_WIRED_HEADSET, Icons.Filled.Headset, "Wired headset")
        )
        for ((code, icon, label) in routes) {
            // Bitwise test, e.g. routeFlags 11 (8+2+1) shows Phone and Speaker, hides Wired
            // headset and adds Bluetooth.
            val flag = (routeFlags and code) != 0
            if (!flag) continue

            DropdownMenuItem(
                text = { Text(label) },
                onClick = remember(code) { AudioRouteAction(code, routeState, 0) },
                leadingIcon = { Icon(icon, contentDescription = null) },
                trailingIcon =
                    if (selectedRoute == code) ComposableSingletons.activeStatusTextAlt as @Composable () -> Unit else null
            )
        }

        // Route code 2 is Bluetooth: one generic entry, or one entry per connected device
        if ((routeFlags and CallAudioState.ROUTE_BLUETOOTH) != 0) {
            // With no connected devices a single generic Bluetooth item is shown instead of
            // per-device items.
            if (devicesState.value.isEmpty()) {
                DropdownMenuItem(
                    text = ComposableSingletons.bluetoothLabel as @Composable () -> Unit,
                    onClick = remember { AudioRouteAction(CallAudioState.ROUTE_BLUETOOTH, routeState, 0) },
                    leadingIcon = ComposableSingletons.leadingIcon as @Composable () -> Unit,
                    trailingIcon =
                        if (selectedRoute == CallAudioState.ROUTE_BLUETOOTH) ComposableSingletons.activeStatusIcon as @Composable () -> Unit else null
                )
            } else {
                for (device in devicesState.value) {
                    // A device is marked selected only when Bluetooth is the active route and its
                    // address matches the selected device.
                    val trailing =
                        if (selectedRoute == CallAudioState.ROUTE_BLUETOOTH &&
                            selectedDeviceState.value?.address == device.address
                        ) {
                            ComposableSingletons.activeStatusText as @Composable () -> Unit
                        } else {
                            null
                        }
                    DropdownMenuItem(
                        text = { Text(device.name ?: device.address) },
                        onClick = remember(device) { ValueStateAction(14, device, routeState) },
                        leadingIcon = ComposableSingletons.photoIcon as @Composable () -> Unit,
                        trailingIcon = trailing
                    )
                }
            }
        }
    }
}

/**
 * The audio route chip's menu items: supportedRouteMask is the supported-route mask and
 * selectedRoute the route in use; picking an item closes the menu through expanded.
 */
@Composable
fun ColumnScope.AudioRouteMenuItems(
    supportedRouteMask: Int,
    selectedRoute: Int,
    expanded: MutableState<Boolean>,
    btDevices: State<List<BluetoothDevice>>,
    activeBt: State<BluetoothDevice?>
) = AudioRouteMenu(supportedRouteMask, selectedRoute, expanded, btDevices, activeBt)(this)
