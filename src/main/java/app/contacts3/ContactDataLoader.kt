package app.contacts3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.contacts2.ContactDetails
import app.contacts2.ContactDetailsLoader
import app.contacts2.PhoneContact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactDataLoader(private val contactId: Long?, private val context: android.content.Context, private val listA:SnapshotStateList<PhoneContact>, private val listB:SnapshotStateList<PhoneContact>, private val stateA:MutableState<String>, private val stateB:MutableState<Boolean>): suspend (CoroutineScope) -> Unit {
    /**
     * A null contactId returns at once and leaves the lists and stateB untouched.
     */
    override suspend fun invoke(scope: CoroutineScope) {        if (contactId == null) return
        @Suppress("UNCHECKED_CAST")
        val loaded = withContext(Dispatchers.IO, ContactDetailsLoader(contactId, context, null) as suspend CoroutineScope.() -> ContactDetails?)
        // A null result keeps the current lists but still applies the fallback below and clears
        // stateB.
        if (loaded != null) {
            stateA.value = loaded.name
            // Cleared and refilled in place, so holders of these list references see the new
            // contents.
            listA.clear()
            listA.addAll(loaded.phones)
            listB.clear()
            listB.addAll(loaded.emails)
        }
        // Keep at least one empty entry to edit
        if (listA.isEmpty()) listA.add(PhoneContact("", 2))
        // Set false only after the lists are filled.
        stateB.value = false

    }
}
