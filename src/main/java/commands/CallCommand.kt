package commands

import android.telecom.CallAudioState
import app.defaults.CallManager

/**
 * One no-argument call action picked by id; the in-call screen remembers one per button.
 * 16 and 21 hang up, 17 mutes, 18 holds, 19 switches the speaker, 20 merges, 22 and 24 reject the
 * ringing call, 23 swaps to the held call, 25 and 27 answer the ringing call.
 */
class CallCommand(private val id: Int) : () -> Unit {
    override fun invoke() {
        when (id) {
            16, 21 -> CallManager.disconnectForeground()
            17 -> CallManager.toggleMute()
            18 -> CallManager.toggleHold()
            // Toggle between speaker and earpiece.
            19 -> {
                val service = CallManager.service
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
            20 -> CallManager.conferenceCalls()
            22, 24 -> CallManager.rejectRingingCall()
            23 -> CallManager.swapCalls()
            25, 27 -> CallManager.answerRingingCall()
        }
    }
}
