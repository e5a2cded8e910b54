package app.dornerex.phone.telephony

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.telephony.TelephonyManager
import app.defaults.HeadlessSmsSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * RESPOND_VIA_MESSAGE: the quick text the user picks when declining a call. The recipient is the
 * intent's sms:/smsto: address, the text its EXTRA_TEXT; HeadlessSmsSender sends it and stops this.
 */
class HeadlessSmsSendService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val recipient = intent?.data?.schemeSpecificPart?.substringBefore('?')?.takeIf { it.isNotBlank() }
        val body = intent?.getStringExtra(Intent.EXTRA_TEXT)
        if (intent?.action != TelephonyManager.ACTION_RESPOND_VIA_MESSAGE || recipient == null || body.isNullOrBlank()) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        val sender = HeadlessSmsSender(this, startId, applicationContext, body, recipient)
        CoroutineScope(Dispatchers.IO).launch { sender.send() }
        return START_NOT_STICKY
    }
}
