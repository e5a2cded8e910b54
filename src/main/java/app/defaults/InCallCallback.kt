/*
 * Mirrors telecom call events into CallManager. Every state, details or children change recomputes
 * its derived flows. Remote hold and unhold events on the foreground call toggle isRemotelyHeld.
 */
package app.defaults

import android.os.Bundle
import android.telecom.Call

class InCallCallback : Call.Callback() {
    override fun onStateChanged(call: Call, state: Int) {
        if (state == Call.STATE_DISCONNECTED) {
            // The disconnected call is removed by identity before the recompute below, so
            // updateCallState cannot pick it as foreground or background.
            CallManager.calls.value = CallManager.calls.value.filterNot { it === call }
            runCatching { call.unregisterCallback(this) }
        }
        CallManager.updateCallState()
    }

    override fun onDetailsChanged(call: Call, details: Call.Details) {
        CallManager.updateCallState()
    }

    override fun onChildrenChanged(call: Call, children: MutableList<Call>) {
        CallManager.updateCallState()
    }

    override fun onConnectionEvent(call: Call, event: String?, extras: Bundle?) {
        // isRemotelyHeld describes only the foreground call, so events from other calls are
        // ignored.
        if (call != CallManager.foregroundCall.value) return
        when (event) {
            "android.telecom.event.CALL_REMOTELY_HELD" ->
                CallManager.isRemotelyHeld.value = true
            "android.telecom.event.CALL_REMOTELY_UNHELD" ->
                CallManager.isRemotelyHeld.value = false
        }
    }
}
