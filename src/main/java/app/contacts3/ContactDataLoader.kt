package app.contacts3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.contacts2.ContactDetails
import app.contacts2.ContactDetailsLoader
import app.contacts2.PhoneContact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactDataLoader(private val contactId: Long?, private val context: android.content.Context, private val phoneNumbers:SnapshotStateList<PhoneContact>, private val emails:SnapshotStateList<PhoneContact>, private val name:MutableState<String>, private val isLoading:MutableState<Boolean>): suspend (CoroutineScope) -> Unit {
    /**
     * A null contactId returns at once and leaves the lists and isLoading untouched.
     */
    override suspend fun invoke(scope: CoroutineScope) {        if (contactId == null) return
        @Suppress("UNCHECKED_CAST")
        val loaded = withContext(Dispatchers.IO, ContactDetailsLoader(contactId, context, null) as suspend CoroutineScope.() -> ContactDetails?)
        // A null result keeps the current lists but still applies the fallback below and clears
        // isLoading.
        if (loaded != null) {
            name.value = loaded.name
            // Cleared and refilled in place, so holders of these list references see the new
            // contents.
            phoneNumbers.clear()
            phoneNumbers.addAll(loaded.phones)
            emails.clear()
            emails.addAll(loaded.emails)
        }
        // Keep at least one empty entry to edit
        if (phoneNumbers.isEmpty()) phoneNumbers.add(PhoneContact("", android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE))
        // Set false only after the lists are filled.
        isLoading.value = false

    }
}
