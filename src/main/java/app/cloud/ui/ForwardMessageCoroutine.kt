package app.cloud.ui

import android.content.Context
import android.widget.Toast
import app.dornerex.phone.data.backend.RemoteMessageDto

class ForwardMessageCoroutine(
    val repository: MessageCache,
    val peer: String,
    val message: RemoteMessageDto,
    val context: Context,
) {
    suspend fun run() {
        // Forwards only the body, with no attachments; any false result shows the offline-phone
        // message.
        val sent = repository.sendReply(peer, message.body, emptyList())
        Toast.makeText(
            context,
            if (sent) "Forwarded" else "Couldn't send \u2014 is the main phone online?",
            Toast.LENGTH_SHORT,
        ).show()
    }
}
