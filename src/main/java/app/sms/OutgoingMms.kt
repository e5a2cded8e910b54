package app.sms

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.Telephony
import android.telephony.SmsManager
import app.stripe.diag.AppLog
import com.google.android.mms.pdu_alt.PduPersister
import com.google.android.mms.pdu_alt.SendReq

// As the default SMS app, the app writes the multimedia messages it sends to the provider itself,
// as fetchMessages does for texts: each goes to the outbox of its recipients' thread as it is handed
// to SmsManager, then to the sent box, or the failed box, once the send reports back.
object OutgoingMms {
    // Stores [req] in the outbox; the stored message's uri, or null when it couldn't be stored.
    fun store(context: Context, req: SendReq): Uri? = runCatching {
        val stored = PduPersister.getPduPersister(context)
            .persist(req, Telephony.Mms.Outbox.CONTENT_URI, true, true, null, SmsManager.getDefaultSmsSubscriptionId())
        ContentUris.withAppendedId(Telephony.Mms.CONTENT_URI, ContentUris.parseId(stored))
    }.onFailure { AppLog.log("mms", "outgoing store failed: " + it.message) }.getOrNull()

    // Moves the stored [message] to the sent box, or to the failed box when [sent] is false.
    fun markSent(context: Context, message: Uri, sent: Boolean) {
        val box = if (sent) Telephony.Mms.MESSAGE_BOX_SENT else Telephony.Mms.MESSAGE_BOX_FAILED
        val values = ContentValues().apply { put(Telephony.Mms.MESSAGE_BOX, box) }
        runCatching { context.contentResolver.update(message, values, null, null) }
    }
}
