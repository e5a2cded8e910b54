package app.cloud.ui

import app.sync.CoverageReporter

class SendMessageCoroutine(
    val number: String,
    val text: String,
    val isPhone: Boolean,
) {
    suspend fun run() {
        val instance = CoverageReporter
        // When isPhone is false, number is ignored and text is recorded and reported as the
        // counterparty.
        if (isPhone) {
            CloudMessageCache.recordGroupKey(number)
            instance.updateGroup(number, text)
        } else {
            CloudMessageCache.recordCounterparty(text)
            instance.updateCounterparty(text)
        }
    }
}
