/*
 * Runs one message sync through MessageSync and returns its Result unchanged.
 */
package app.defaults

import android.content.Context
import app.sync.MessageSync

class BackgroundTask(private val context: Context) {
    suspend fun run(): Result<Any> {
        return MessageSync(context).syncMessages()
    }
}
