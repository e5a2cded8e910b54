package app.defaults

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import app.defaults.CallerIdOverlay.dismissOverlay
import kotlin.jvm.internal.Ref

// PhoneStateListener is deprecated in favour of TelephonyCallback but still functional.
@Suppress("DEPRECATION")
class CallStateListener(
    private val wasDragged: Ref.BooleanRef,
    private val context: Context,
) :

    PhoneStateListener() {
    /**
     * The flag passed in is shared with the drag listener. It is set on RINGING and read on IDLE.
     */
    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        when (state) {
            TelephonyManager.CALL_STATE_RINGING -> {
                // remember that the call rang
                wasDragged.element = true
            }

            TelephonyManager.CALL_STATE_OFFHOOK -> {
                // call picked up — dismiss
                dismissOverlay(context)
            }

            TelephonyManager.CALL_STATE_IDLE -> {
                // call ended after ringing — dismiss
                if (wasDragged.element) {
                    dismissOverlay(context)
                }
            }
        }
    }
}
