package app.dornerex.phone.telephony

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.telecom.Call
import android.telecom.CallScreeningService
import androidx.core.app.NotificationCompat
import app.contacts2.ContactCache
import app.defaults.CallerIdPopup
import app.dornerex.phone.R
import app.settings.AppSettings
import app.utils.isNumberBlocked
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Call screening, bound by Android for each call while the app holds the call-screening role.
 * An incoming call from a number on the app's block list ([isNumberBlocked]) is disallowed and
 * rejected, with no popup; every other call is allowed as it is. For an allowed incoming call the
 * caller-ID popup ([CallerIdPopup]) runs with the caller's number, looking every number up, saved
 * contacts too, when the "Caller ID: ignore contacts" setting is on.
 */
class CallScreeningServiceImpl : CallScreeningService() {
    override fun onScreenCall(callDetails: Call.Details) {
        // A withheld number has no handle; the popup takes it as blank.
        val number = callDetails.handle?.schemeSpecificPart.orEmpty()
        val context = applicationContext
        val blocked = callDetails.callDirection == Call.Details.DIRECTION_INCOMING && isNumberBlocked(context, number)
        respondToCall(callDetails, CallResponse.Builder().setDisallowCall(blocked).setRejectCall(blocked).build())
        if (callDetails.callDirection != Call.Details.DIRECTION_INCOMING || blocked) return
        val popup = CallerIdPopup(AppSettings.skipContacts.state.value, context, number, this)
        CoroutineScope(Dispatchers.IO).launch {
            // The popup's contacts check reads the contact cache, which a process started for
            // this call has not loaded yet.
            ContactCache.startObserving(context)
            popup.show()
        }
    }

    companion object {
        private const val CHANNEL_ID = "caller_id"
        private const val NOTIFICATION_ID = 1002

        /** The caller-ID card as a heads-up notification, for when the overlay can't show. */
        @JvmStatic
        fun showCallerIdNotification(service: CallScreeningServiceImpl, context: Context, display: String, title: String) {
            val manager = service.getSystemService(NotificationManager::class.java)!!
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Caller ID", NotificationManager.IMPORTANCE_HIGH))
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_phone)
                .setContentTitle(title)
                .setContentText(display)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .build()
            manager.notify(NOTIFICATION_ID, notification)
        }
    }
}
