package app.defaults

import android.bluetooth.BluetoothDevice
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.VideoProfile
import app.dornerex.phone.telephony.PhoneInCallService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object CallManager {
    /**
     * While this is null, toggleMute does nothing.
     */
    var service: PhoneInCallService? = null

    val calls: MutableStateFlow<List<Call>> = MutableStateFlow(emptyList())

    val foregroundCall: MutableStateFlow<Call?> = MutableStateFlow(null)
    val foregroundCallView: StateFlow<Call?> = foregroundCall.asStateFlow()

    val foregroundCallState: MutableStateFlow<Int> = MutableStateFlow(Call.STATE_NEW)
    val foregroundCallStateView: StateFlow<Int> = foregroundCallState.asStateFlow()

    val backgroundCall: MutableStateFlow<Call?> = MutableStateFlow(null)
    val backgroundCallView: StateFlow<Call?> = backgroundCall.asStateFlow()

    val backgroundCallState: MutableStateFlow<Int> = MutableStateFlow(Call.STATE_NEW)
    val backgroundCallStateView: StateFlow<Int> = backgroundCallState.asStateFlow()

    val isMuted: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isMutedView: StateFlow<Boolean> = isMuted.asStateFlow()

    val isOnHold: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isOnHoldView: StateFlow<Boolean> = isOnHold.asStateFlow()

    val audioRoute: MutableStateFlow<Int> = MutableStateFlow(CallAudioState.ROUTE_EARPIECE)
    val audioRouteView: StateFlow<Int> = audioRoute.asStateFlow()

    val foregroundChildCount: MutableStateFlow<Int> = MutableStateFlow(0)
    val foregroundChildCountView: StateFlow<Int> = foregroundChildCount.asStateFlow()

    val callsUpdated: MutableStateFlow<List<Call>> = MutableStateFlow(emptyList())
    val callsUpdatedView: StateFlow<List<Call>> = callsUpdated.asStateFlow()

    val pendingCall: MutableStateFlow<Call?> = MutableStateFlow(null)
    val pendingCallView: StateFlow<Call?> = pendingCall.asStateFlow()

    val isForegroundActive: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isForegroundActiveView: StateFlow<Boolean> = isForegroundActive.asStateFlow()

    // True when foregroundCall was placed on hold remotely by the other party
    // (CALL_REMOTELY_HELD telecom event).  Cleared when the foreground call changes
    // or when the remote party unholds (CALL_REMOTELY_UNHELD).
    val isRemotelyHeld: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isRemotelyHeldView: StateFlow<Boolean> = isRemotelyHeld.asStateFlow()

    // True when foregroundCall has a non-empty conference children list OR carries
    // PROPERTY_CONFERENCE.
    val hasConference: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val hasConferenceView: StateFlow<Boolean> = hasConference.asStateFlow()

    // Number of children in the conference (0 when not a conference).
    val conferenceChildCount: MutableStateFlow<Int> = MutableStateFlow(0)
    val conferenceChildCountView: StateFlow<Int> = conferenceChildCount.asStateFlow()

    // True when both an active call and a held call exist, no conference is up yet,
    // and the active call can merge (CAPABILITY_MERGE_CONFERENCE).
    val canMerge: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val canMergeView: StateFlow<Boolean> = canMerge.asStateFlow()

    // Routes the audio can take now, a mask of CallAudioState.ROUTE_* bits (from the service's
    // audio state).
    val supportedRouteMask: MutableStateFlow<Int> = MutableStateFlow(CallAudioState.ROUTE_EARPIECE or CallAudioState.ROUTE_SPEAKER)

    // Connected Bluetooth devices and the one carrying the call audio (from the service's audio
    // state).
    val bluetoothDevices: MutableStateFlow<List<BluetoothDevice>> = MutableStateFlow(emptyList())
    val activeBluetoothDevice: MutableStateFlow<BluetoothDevice?> = MutableStateFlow(null)

    // True when foregroundCall has CAPABILITY_HOLD.
    val canHold: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // True when an active call and a held call both exist, so the two can change places.
    val canSwap: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Nothing in the app records calls: this stays false.
    val isRecording: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val callCallback = InCallCallback()

    fun toggleMute() {
        val svc = service ?: return
        val state = svc.callAudioState
        // The framework's current audio state takes priority. The cached isMuted is only used when
        // callAudioState is null.
        svc.setMuted(!(state?.isMuted ?: isMuted.value))
    }

    fun toggleHold() {
        val call = foregroundCall.value ?: return
        // Only ACTIVE and HOLDING calls toggle. Dialing, ringing and other states are ignored.
        when (call.state) {
            Call.STATE_HOLDING -> call.unhold()
            Call.STATE_ACTIVE  -> call.hold()
        }
    }

    fun disconnectForeground() {
        foregroundCall.value?.disconnect()
    }

    fun answerRingingCall() {
        // Picks the first ringing call in list order. Any other ringing calls stay untouched.
        calls.value.firstOrNull { it.state == Call.STATE_RINGING }?.answer(VideoProfile.STATE_AUDIO_ONLY)
    }

    fun rejectRingingCall() {
        // false and null reject without sending a text reply.
        calls.value.firstOrNull { it.state == Call.STATE_RINGING }?.reject(false, null)
    }

    fun swapCalls() {
        // Unholding the held top-level call puts the active one on hold.
        calls.value.firstOrNull { it.state == Call.STATE_HOLDING && it.parent == null }?.unhold()
    }

    fun conferenceCalls() {
        // parent == null skips conference children, so only top-level calls are merged.
        val foreground = calls.value.firstOrNull { it.state == Call.STATE_ACTIVE && it.parent == null }
        val background = calls.value.firstOrNull { it.state == Call.STATE_HOLDING && it.parent == null }
        if (foreground != null && background != null) {
            foreground.conference(background)
        }
    }

    fun updateCallState() {
        // Conference children are left out, so a conference appears as its single parent call.
        val allCalls = calls.value.filter { it.parent == null }
        // DIALING and CONNECTING count as active, so an outgoing call takes the foreground before
        // it connects.
        val active   = allCalls.firstOrNull { it.state == Call.STATE_ACTIVE || it.state == Call.STATE_DIALING || it.state == Call.STATE_CONNECTING }
        val holding  = allCalls.firstOrNull { it.state == Call.STATE_HOLDING }
        val ringing  = allCalls.firstOrNull { it.state == Call.STATE_RINGING }
        // Priority is active, then holding, then ringing, then the last call. With one ACTIVE and
        // one RINGING call, the ACTIVE call is foreground and the ringing call becomes bg.
        val fg       = active ?: holding ?: ringing ?: allCalls.lastOrNull()
        // bg is the first other top-level call in any state, so it may be ringing.
        val bg       = allCalls.firstOrNull { it !== fg }

        // Reset the remote-hold flag when the foreground call changes identity.
        if (fg != foregroundCall.value) {
            isRemotelyHeld.value = false
        }

        foregroundCall.value       = fg
        // With no calls the foreground reports DISCONNECTED, while the background reports NEW.
        foregroundCallState.value  = fg?.state ?: Call.STATE_DISCONNECTED
        backgroundCall.value       = bg
        backgroundCallState.value  = bg?.state ?: Call.STATE_NEW
        isOnHold.value             = fg?.state == Call.STATE_HOLDING

        val isConference = fg?.let {
            it.children.isNotEmpty() || it.details.hasProperty(Call.Details.PROPERTY_CONFERENCE)
        } ?: false
        hasConference.value        = isConference
        // A call with PROPERTY_CONFERENCE but no children yet still counts as a conference, with a
        // child count of 0.
        conferenceChildCount.value = if (isConference) (fg?.children?.size ?: 0) else 0

        // Can merge: an active and a held call exist, no conference yet, and the
        // active call has CAPABILITY_MERGE_CONFERENCE.
        canMerge.value = active != null && holding != null &&
            !isConference &&
            active.details.can(Call.Details.CAPABILITY_MERGE_CONFERENCE)
        canHold.value = fg?.details?.can(Call.Details.CAPABILITY_HOLD) ?: false
        canSwap.value = active != null && holding != null
    }
}
