package app.settings

import android.content.Context
import app.callerid.Services
import app.sms.SmsMmsReader
import app.sync.MessageSync
import kotlinx.coroutines.CoroutineScope

/** Matches the online dashboard to this phone. */
object ResultSyncer {
    /** Removes from the dashboard the texts uploaded from this phone that are no longer on it. */
    suspend fun reconcileAll(scope: CoroutineScope, context: Context) {
        val onPhone = SmsMmsReader(context).querySms(null, null).map { "sms-${it.id}" }.toSet()
        val online = Services.getLookupService().getMessages(null, 1000).messages
        val gone = online.mapNotNull { it.appMessageId }.filter { it.startsWith("sms-") && it !in onPhone }
        if (gone.isNotEmpty()) MessageSync(context).deleteSynced(gone, emptyList()).getOrThrow()
    }
}
