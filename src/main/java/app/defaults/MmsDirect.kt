@file:JvmName("MmsDirect")

package app.defaults

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.SmsManager
import app.dornerex.phone.telephony.MmsSentStatusReceiver
import app.sms.OutgoingMms
import app.stripe.diag.AppLog
import com.android.mms.dom.smil.parser.SmilXmlSerializer
import com.google.android.mms.pdu_alt.CharacterSets
import com.google.android.mms.pdu_alt.EncodedStringValue
import com.google.android.mms.pdu_alt.PduBody
import com.google.android.mms.pdu_alt.PduComposer
import com.google.android.mms.pdu_alt.PduHeaders
import com.google.android.mms.pdu_alt.PduPart
import com.google.android.mms.pdu_alt.SendReq
import com.google.android.mms.smil.SmilHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.charset.Charset
import java.util.Random

// The direct MMS sender, brought out of the merged helpers of WalletHelpers: a SendReq PDU written
// to the cache and handed to SmsManager.

// This returns true only when sendMmsDirect returns without throwing, which means
// dispatch, not delivery. No usable address or empty media returns false without sending.
fun sendMediaDirect(context: Context, recipients: ArrayList<String>, media: ByteArray, mimeType: String): Boolean {
    val trimmed = ArrayList<String>(recipients.size)
    val iterator = recipients.iterator()
    while (iterator.hasNext()) {
        trimmed.add(iterator.next().trim())
    }
    val addresses = ArrayList<String>()
    for (address in trimmed) {
        // Only entries that are empty after trimming are dropped.
        if (address.length > 0) {
            addresses.add(address)
        }
    }
    if (!addresses.isEmpty() && media.size != 0) {
        // The keyword checks run in this order and the first match picks the extension. A
        // type that matches no keyword and fails the "image/" test gets "bin".
        val isMp4 = mimeType.contains("mp4", false)
        var extension = "m4a"
        if (!isMp4 && !mimeType.contains("m4a", false) && !mimeType.contains("aac", false)) {
            extension = "amr"
            if (!mimeType.contains("amr", false)) {
                extension = "ogg"
                if (!mimeType.contains("ogg", false) && !mimeType.contains("webm", false)) {
                    extension = if (mimeType.contains("3gpp", false)) "3gp"
                    else if (mimeType.startsWith("image/", false)) mimeType.substringAfter('/', mimeType) else "bin"
                }
            }
        }
        try {
            // No text goes with the media. The file name is "media." plus the chosen
            // extension, e.g. "media.amr".
            sendMmsDirect(context, addresses, "", media, mimeType, "media." + extension)
            return true
        } catch (e: Throwable) {
            AppLog.log("mms", "direct media send THREW: " + e.message)
            return false
        }
    }
    return false
}


fun sendMmsDirect(
    context: Context,
    recipients: ArrayList<String>,
    text: String,
    mediaBytes: ByteArray,
    mediaContentType: String,
    fileName: String,
) {
    var contentId = fileName
    val sendReq = SendReq()
    val prepareResult = runCatching {
        sendReq.prepareFromAddress(context, null, SmsManager.getDefaultSmsSubscriptionId())
    }
    // A failure in prepareFromAddress is caught and read back. A
    // non-null error is only logged, and the request is built without an explicit sender.
    val prepareError = prepareResult.exceptionOrNull()
    if (prepareError != null) {
        AppLog.log(
            "mms",
            "prepareFromAddress skipped (" + prepareError.javaClass.simpleName + ") \u2014 carrier fills sender",
        )
    }
    for (address in recipients) {
        sendReq.addTo(EncodedStringValue(address))
    }
    // The date is in whole seconds, not milliseconds.
    sendReq.setDate(System.currentTimeMillis() / 1000)
    val pduBody = PduBody()
    val length: Int
    // A text part is added only when text is not blank. Its length counts encoded
    // bytes, not characters.
    if (!text.isBlank()) {
        val pduPart = PduPart()
        pduPart.setCharset(CharacterSets.UTF_8)
        val charset: Charset = Charsets.UTF_8
        pduPart.setContentType("text/plain".toByteArray(charset))
        pduPart.setContentLocation("text.txt".toByteArray(charset))
        pduPart.setContentId("text".toByteArray(charset))
        pduPart.setData(text.toByteArray(charset))
        pduBody.addPart(pduPart)
        length = pduPart.getData().size
    } else {
        length = 0
    }
    var totalLength = length
    // Empty mediaBytes adds no media part and nothing to totalLength.
    if (mediaBytes.size != 0) {
        val pduPart2 = PduPart()
        val charset: Charset = Charsets.UTF_8
        pduPart2.setContentType(mediaContentType.toByteArray(charset))
        pduPart2.setContentLocation(fileName.toByteArray(charset))
        val dotIndex = fileName.lastIndexOf('.')
        // The content ID is fileName cut at its last dot. A result of -1
        // keeps the whole name.
        if (dotIndex != -1) {
            contentId = fileName.substring(0, dotIndex)
        }
        pduPart2.setContentId(contentId.toByteArray(charset))
        pduPart2.setData(mediaBytes)
        pduBody.addPart(pduPart2)
        totalLength += mediaBytes.size
    }
    val byteArrayOutputStream = ByteArrayOutputStream()
    // This must run after the text and media parts are added, because createSmilDocument
    // builds its layout from the parts already in pduBody.
    SmilXmlSerializer.serialize(SmilHelper.createSmilDocument(pduBody), byteArrayOutputStream)
    val pduPart3 = PduPart()
    val charset: Charset = Charsets.UTF_8
    pduPart3.setContentId("smil".toByteArray(charset))
    pduPart3.setContentLocation("smil.xml".toByteArray(charset))
    pduPart3.setContentType("application/smil".toByteArray(charset))
    pduPart3.setData(byteArrayOutputStream.toByteArray())
    // Index 0 puts the SMIL document ahead of the text and media parts.
    pduBody.addPart(0, pduPart3)
    sendReq.setBody(pduBody)
    // The declared size counts only the text and media bytes. The SMIL part is left out.
    sendReq.setMessageSize(totalLength.toLong())
    sendReq.setMessageClass("personal".toByteArray(charset))
    sendReq.setExpiry(604800L)
    // All three setters share one try, so a Throwable from the first skips the other two
    // and is dropped.
    runCatching {
        sendReq.setPriority(PduHeaders.PRIORITY_NORMAL)
        sendReq.setDeliveryReport(PduHeaders.VALUE_NO)
        sendReq.setReadReport(PduHeaders.VALUE_NO)
    }
    // A random suffix keeps two sends from writing the same cache file. The same name is
    // reused for the URI path and the PendingIntent request code.
    val pduFileName = "send.direct." + Math.abs(Random().nextLong()) + ".dat"
    val file = File(context.getCacheDir(), pduFileName)
    val pduBytes = PduComposer(context, sendReq).make()
    file.writeBytes(pduBytes)
    // The path is the bare file name from the cache dir, under the authority of the
    // package name plus ".MmsFileProvider". It has to name the file written just above.
    val uri = Uri.Builder()
        .authority(context.getPackageName() + ".MmsFileProvider")
        .path(pduFileName)
        .scheme("content")
        .build()
    // As the default SMS app, the app stores what it sends; the receiver moves it out of the outbox.
    val stored = OutgoingMms.store(context, sendReq)
    // The receiver gets the recipients and the PDU file path, because the outcome is
    // reported only through this broadcast.
    val intent = Intent(context, MmsSentStatusReceiver::class.java)
        .putExtra("sp_message_uri", stored?.toString())
        .putExtra("sp_addresses", recipients.toTypedArray())
        .putExtra("sp_direct", true)
        .putExtra("sp_file_path", file.getPath())
    // The request code is the hash of the random file name, so each send gets its own
    // PendingIntent unless two names hash alike.
    val broadcast = PendingIntent.getBroadcast(context, pduFileName.hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    val bundle = Bundle()
    bundle.putBoolean("enableGroupMms", true)
    val smsManager = SmsManager.getDefault()
    val size = recipients.size
    val mediaLength = mediaBytes.size
    // The size is read after the file is written, so it is the composed PDU size. The log
    // holds the recipient count, never the addresses.
    val pduLength = file.length()
    AppLog.log(
        "mms",
        StringBuilder("direct send dispatch \u2192 ").append(size).append(" rcpt, ").append(mediaLength).append("b ")
            .append(mediaContentType)
            .append(", pdu=")
            .append(pduLength)
            .append("b")
            .toString(),
    )
    // This call returns once the request is handed to SmsManager. The result arrives later
    // through the broadcast, not here.
    // A send that throws never reports back, so its stored copy is marked failed here.
    runCatching { smsManager.sendMultimediaMessage(context, uri, null, bundle, broadcast) }
        .onFailure { e -> stored?.let { OutgoingMms.markSent(context, it, false) }; throw e }
}

