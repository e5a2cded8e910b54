package app.defaults

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.WindowManager
import android.widget.FrameLayout

object CallerIdOverlay {
    // Module-level state to allow dismissal from any direction
    var overlayView: FrameLayout? = null

    var telephonyManager: TelephonyManager? = null

    var phoneStateListener: CallStateListener? = null

    // Handler on the main looper.
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Dismiss the overlay popup cleanly: unregister the PhoneStateListener,
     * remove the WindowManager view. Safe to call at any point (or multiple times).
     */
    @Suppress("DEPRECATION")
    fun dismissOverlay(context: Context) {
        // The listener is unregistered before both references are cleared, which also makes
        // repeated calls do nothing.
        if (telephonyManager != null && phoneStateListener != null) {
            try { telephonyManager?.listen(phoneStateListener!!, PhoneStateListener.LISTEN_NONE) } catch (_: Throwable) {}
        }
        phoneStateListener = null; telephonyManager = null
        overlayView?.let { view ->
            overlayView = null
            runCatching { val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager; wm.removeView(view) }
        }
    }

    /** Convert density-scaled pixel value to physical pixels. */
    fun dpToPx(context: Context, dp: Int): Int {
        // Truncates rather than rounds. For example, 36 dp at density 2.75 gives 99 px.
        return (dp * context.resources.displayMetrics.density).toInt()
    }
}
