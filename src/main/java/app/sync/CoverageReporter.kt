package app.sync

import app.callerid.Services
import app.cloud.ui.CloudMessageCache
import app.dornerex.phone.data.backend.ReadStateRequest

/**
 * Tells the MessageSync cloud which threads were read on this device (the backend's read state),
 * so the main phone and the other devices see them read too. A failed request is dropped; the
 * thread is marked read again when it is next opened.
 */
object CoverageReporter {
    /** The one-to-one thread with [counterparty] was read now; its read state goes under the number. */
    suspend fun updateCounterparty(counterparty: String) {
        val key = CloudMessageCache.normalizePhoneNumber(counterparty)
        if (key.isNotEmpty()) post(ReadStateRequest(key, System.currentTimeMillis()))
    }

    /** The group thread [groupKey] was read now; [counterparty] is its latest sender. */
    suspend fun updateGroup(groupKey: String, counterparty: String) {
        if (groupKey.isNotBlank()) post(ReadStateRequest(CloudMessageCache.normalizePhoneNumber(counterparty), System.currentTimeMillis(), groupKey))
    }

    private suspend fun post(request: ReadStateRequest) {
        runCatching { Services.getLookupService().updateReadState(request) }
    }
}
