package app.attachments

import app.sms.SmsMmsReader
import kotlinx.coroutines.CoroutineScope

/**
 * PersistRecipientsTask: Passes the recipients to the repository and returns its result.
 */
class PersistRecipientsTask(
    private val repository: SmsMmsReader,
    private val recipients: List<String>
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The result is untyped. SendMessageTask2 casts it to Number, and a failed cast there
        // counts as -1.
        return repository.persistAddresses(recipients)
    }
}
