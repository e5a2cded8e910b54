package app.calls

import android.app.Application
import app.callerid.CallerIdLookup
import app.calllog.CallLogEntry
import app.contacts2.ContactsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the call log and fills in each missing or blank contact name from the contacts,
 * falling back to the caller-ID cache.
 */
class ContactResolver(private val viewModel: CallLogViewModel) {
    suspend operator fun invoke(): List<CallLogEntry> {
        ContactsManager.startObserving(viewModel.getApplication<Application>())
        // At most 200 entries are queried, on the IO dispatcher.
        val entries = withContext(Dispatchers.IO) { viewModel.repository.queryCalls(200) }
        return entries.map { entry ->
            if (entry.contactName.isNullOrBlank()) {
                val number = entry.number
                val name = ContactsManager.findNameByNumber(number)
                    ?: CallerIdLookup.getCachedName(number)
                // Copying leaves the queried entry unchanged. The name stays null when neither the
                // contacts nor the cache have one.
                entry.copy(contactName = name)
            } else {
                entry
            }
        }
    }
}
