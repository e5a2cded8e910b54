package app.dornerex.phone.telephony

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.sms.OutgoingMms
import app.stripe.diag.AppLog
import java.io.File

/**
 * Outcome of a direct MMS send (sendMmsDirect): logs it and removes the PDU file the
 * send wrote to the cache ("sp_file_path").
 */
class MmsSentStatusReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val recipients = intent.getStringArrayExtra("sp_addresses").orEmpty()
        val ok = resultCode == Activity.RESULT_OK
        AppLog.log("mms", "direct send ${if (ok) "OK" else "FAILED code=$resultCode"} \u2192 ${recipients.size} rcpt")
        intent.getStringExtra("sp_file_path")?.let { File(it).delete() }
        // The stored copy of the message ("sp_message_uri") leaves the outbox.
        intent.getStringExtra("sp_message_uri")?.let { OutgoingMms.markSent(context, Uri.parse(it), ok) }
    }
}
