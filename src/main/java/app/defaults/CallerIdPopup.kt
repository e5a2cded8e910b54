package app.defaults

import android.app.KeyguardManager
import android.content.Context
import android.os.PowerManager
import android.provider.Settings
import android.telephony.PhoneNumberUtils
import app.callerid.CallerIdLookup
import app.contacts2.ContactCache
import app.dornerex.phone.telephony.CallScreeningServiceImpl
import app.stripe.diag.AppLog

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
            // force both bypasses any cached result and stores the new one.
            val name = CallerIdLookup.fetchName(phoneNumber, shouldCache = force, forceLookup = force)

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
