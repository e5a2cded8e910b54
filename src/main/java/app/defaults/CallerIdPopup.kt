package app.defaults

import android.app.KeyguardManager
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.os.PowerManager
import android.provider.Settings
import android.telephony.PhoneNumberUtils
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.callerid.CallerIdLookup
import app.contacts2.ContactCache
import app.defaults.CallerIdOverlay.dismissOverlay
import app.defaults.CallerIdOverlay.dpToPx
import app.dornerex.phone.telephony.CallScreeningServiceImpl
import app.stripe.diag.AppLog
import kotlin.jvm.internal.Ref

/**
 * Incoming-call caller-ID popup.
 *
 * Phone numbers are PII — every number logged here is routed through
 * [AppLog.mask].
 */
class CallerIdPopup(
    /** When true, also shows the popup (overlay or notification) for numbers already in contacts. */
    private val force: Boolean,
    private val context: Context,
    private val phoneNumber: String,
    private val service: CallScreeningServiceImpl,
) {
    companion object {
        private const val TAG = "CallerIdPopup"
    }

    /**
     * Runs the caller-ID lookup and displays the popup. Any exception is
     * caught and logged.
     */
    suspend fun show() {
        try {
            // force skips the contacts check, so the popup also shows for saved contacts.
            if (!force) {
                // Show the popup UNLESS the number already has a name in Contacts.
                val localName = if (phoneNumber.isBlank()) null
                                else ContactCache.findNameByNumber(phoneNumber)
                if (localName != null) {
                    AppLog.info(TAG, "in contacts \u2014 no popup for ${AppLog.mask(phoneNumber)}")
                    return
                }
            }

            AppLog.info(TAG, "incoming ${AppLog.mask(phoneNumber)} \u2014 looking up")
            // force bypasses any cached result and has the server ignore the synced contacts; a
            // forced result is not cached.
            val name = CallerIdLookup.fetchName(phoneNumber, refresh = force, bypassServerCache = force)

            // Fall back to the formatted (or raw) number when no name was found.
            val display = name ?: PhoneNumberUtils.formatNumber(phoneNumber, "US") ?: phoneNumber
            val title   = if (name != null) "Incoming call" else "No name found"

            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // The overlay is only used when the screen is on and the keyguard is not showing.
            val screenOnAndUnlocked = pm.isInteractive && !km.isKeyguardLocked
            val canOverlay = screenOnAndUnlocked && Settings.canDrawOverlays(context)

            // Screen on, unlocked and overlay permission granted → overlay; otherwise → notification.
            if (screenOnAndUnlocked && canOverlay) {
                if (Settings.canDrawOverlays(context)) {
                    // Window views must be added on the main thread, and this suspend function may
                    // be running elsewhere.
                    CallerIdOverlay.mainHandler.post {
                        showOverlayPopup(context, display, title)
                    }
                }
            } else {
                CallScreeningServiceImpl.showCallerIdNotification(service, context, display, title)
            }
            AppLog.info(
                TAG,
                "shown (${if (name != null) "name" else "no-name"}) via " +
                    "${if (screenOnAndUnlocked && canOverlay) "overlay" else "notif"} " +
                    "(force=$force) for ${AppLog.mask(phoneNumber)}",
            )
        } catch (e: Exception) {
            // Only the message is logged, so the phone number stays out of the log here.
            AppLog.info(TAG, "error: ${e.message}")
        }
    }
}

/**
 * The overlay card: [title] over [display], at the top of the screen above the ringing screen.
 * An upward drag dismisses it (PopupDragListener; a tap too, until the call-state listener has
 * seen the call ring), as does the call being picked up or ending after it rang
 * (CallStateListener). Runs on the main thread.
 */
@Suppress("DEPRECATION")
fun showOverlayPopup(context: Context, display: String, title: String) {
    // A card left from an earlier call goes first.
    dismissOverlay(context)
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val pad = dpToPx(context, 16)
    val card = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(pad, pad, pad, pad)
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(context, 16).toFloat()
            setColor(0xF0202124.toInt())
        }
        addView(TextView(context).apply { text = title; textSize = 13f; setTextColor(0xFFBDC1C6.toInt()) })
        addView(TextView(context).apply { text = display; textSize = 20f; setTextColor(Color.WHITE) })
    }
    val overlayView = FrameLayout(context).apply {
        setPadding(pad, 0, pad, 0)
        addView(card)
    }
    val layoutParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
        PixelFormat.TRANSLUCENT,
    ).apply {
        gravity = Gravity.TOP
        y = dpToPx(context, 48)
    }
    // One flag for both listeners: the drag listener's "dragged", set by the call-state listener
    // once the call rings.
    val wasDragged = Ref.BooleanRef()
    overlayView.setOnTouchListener(
        PopupDragListener(Ref.FloatRef(), Ref.IntRef(), layoutParams, wasDragged, context, windowManager, overlayView),
    )
    windowManager.addView(overlayView, layoutParams)
    CallerIdOverlay.overlayView = overlayView

    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    val listener = CallStateListener(wasDragged, context)
    try {
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
        CallerIdOverlay.telephonyManager = telephonyManager
        CallerIdOverlay.phoneStateListener = listener
    } catch (_: SecurityException) {
        // Without phone-state access the card stays until it is tapped or dragged away.
    }
}
