package app.dornerex.phone.telephony

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import app.contacts4.MessageNotifier
import app.stripe.diag.AppLog

/**
 * WAP_PUSH_DELIVER, which Android sends to the default SMS app only: an MMS notification
 * (m-notification-ind). The app has no MMS download, so it tells the user who sent one.
 */
class MmsWapPushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Telephony.Sms.Intents.WAP_PUSH_DELIVER_ACTION) return
        val pdu = intent.getByteArrayExtra("data") ?: return
        val from = senderOf(pdu)
        AppLog.log("mms", "WAP push from=${AppLog.redact(from)} (${pdu.size}b)")
        if (from != null) MessageNotifier.notifyIncoming(context, from, "Multimedia message")
    }

    /** The From header (0x89): value-length, address-present token 0x80, then "<address>/TYPE=PLMN". */
    private fun senderOf(pdu: ByteArray): String? {
        val at = (0 until pdu.size - 2).firstOrNull { pdu[it] == 0x89.toByte() && pdu[it + 2] == 0x80.toByte() } ?: return null
        val len = pdu[at + 1].toInt() and 0xFF
        if (len < 2 || at + 2 + len > pdu.size) return null
        return String(pdu, at + 3, len - 1, Charsets.US_ASCII).trimEnd('\u0000').substringBefore("/TYPE=").takeIf { it.isNotBlank() }
    }
}
