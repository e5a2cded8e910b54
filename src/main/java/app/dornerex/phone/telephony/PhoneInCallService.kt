package app.dornerex.phone.telephony

import android.content.Intent
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.InCallService
import app.defaults.CallManager
import app.dornerex.phone.feature.incall.InCallActivity

/**
 * The in-call service Android binds while the app is the default dialer. It hands each call to
 * CallManager, registers the shared callback on it and opens the in-call screen.
 */
class PhoneInCallService : InCallService() {
    override fun onCreate() {
        super.onCreate()
        CallManager.service = this
    }

    override fun onCallAdded(call: Call) {
        CallManager.calls.value = CallManager.calls.value + call
        call.registerCallback(CallManager.callCallback)
        CallManager.updateCallState()
        startActivity(Intent(this, InCallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onCallRemoved(call: Call) {
        CallManager.calls.value = CallManager.calls.value.filterNot { it === call }
        runCatching { call.unregisterCallback(CallManager.callCallback) }
        CallManager.updateCallState()
    }

    override fun onCallAudioStateChanged(audioState: CallAudioState) {
        CallManager.isMuted.value = audioState.isMuted
        CallManager.audioRoute.value = audioState.route
        CallManager.supportedRouteMask.value = audioState.supportedRouteMask
        CallManager.bluetoothDevices.value = audioState.supportedBluetoothDevices.toList()
        CallManager.activeBluetoothDevice.value = audioState.activeBluetoothDevice
    }

    override fun onDestroy() {
        if (CallManager.service === this) CallManager.service = null
        super.onDestroy()
    }
}
