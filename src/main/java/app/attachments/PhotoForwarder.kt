/*
 * Forwards a photo message to one address. It decodes the image at uriString and sends it by MMS
 * with the message body as its caption, showing a toast if the send fails.
 */
package app.attachments

import android.content.Context
import android.net.Uri
import app.defaults.MmsSender
import app.sms.Message2

internal class PhotoForwarder(
    private val context: Context,
    private val uriString: String,
    private val address: String,
    private val draft: Message2,
    private val listener: ConversationViewModel2
) {
    suspend operator fun invoke() {
        val uri = Uri.parse(uriString)
        val bitmap = decodeSampledBitmap(context, uri, 1600)

        if (bitmap != null) {
            val sent = MmsSender.sendImage(
                context,
                listOf(address),
                draft.body,
                bitmap
            )
            if (!sent) {
                showToast(context, "❌ Photo didn't forward — please try again.")
            }
        } else if (draft.body.isNotBlank()) {
            listener.sendMessage(address, draft.body)
        }
    }
}
