package app.defaults

import android.content.Context
import android.util.Log
import app.dornerex.phone.telephony.HeadlessSmsSendService
import app.sms.SmsMmsReader

/**
 * Sends one respond-via-message reply and stops the service afterwards,
 * whether the send succeeded or not.
 */
class HeadlessSmsSender(
    private val service: HeadlessSmsSendService,
    private val startId: Int,
    private val context: Context,
    private val messageBody: String,
    private val recipient: String,
) {
    /**
     * Sends the reply, logs a failure, and calls [HeadlessSmsSendService.stopSelf]
     * once the dispatch completes.
     */
    suspend fun send() {
        // Any failure from the send is captured here, so stopSelf below always runs.
        val result = runCatching {
            SmsMmsReader(context).sendAsMms(messageBody, recipient).toLong()
        }
        result.exceptionOrNull()?.let { e ->
            Log.e("HeadlessSmsSend", "respond-via-message send failed", e)
        }
        // stopSelf(startId) only stops the service if no newer start request has arrived since
        // this one.
        service.stopSelf(startId)
    }
}
