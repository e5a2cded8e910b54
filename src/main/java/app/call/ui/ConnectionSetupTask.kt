package app.call.ui

import android.content.Context
import app.sms.SmsMmsReader
import app.sync.MessageSync

internal class ConnectionSetupTask(
    private val context: Context,
    private val firstValue: String,
    private val secondValue: String
) {
    suspend fun run() {
        // Failures are swallowed
        runCatching {
            SmsMmsReader(context).fetchMessages(firstValue, secondValue)
            MessageSync(context).syncMessages()
        }
    }
}
