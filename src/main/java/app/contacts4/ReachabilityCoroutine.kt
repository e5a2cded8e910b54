package app.contacts4

import android.content.Context
import app.sync.MessageSync
import kotlinx.coroutines.CoroutineScope

// Runs the MessageSync history backfill after a successful direct quick reply
fun reachabilityCoroutine(context: Context?): suspend CoroutineScope.() -> Result<*> = {
    MessageSync(context!!).backfillHistory()
}
