/*
 * Fetches messages for the address and body, then syncs messages; the sync runs only when the
 * fetch did not throw.
 */
package app.call.ui

import android.content.Context
import app.sms.SmsMmsReader
import app.sync.MessageSync

internal class ConnectionSetupTask(
    private val context: Context,
    private val address: String,
    private val body: String
) {
    suspend fun run() {
        // Failures are swallowed
        runCatching {
            SmsMmsReader(context).fetchMessages(address, body)
            MessageSync(context).syncMessages()
        }
    }
}
