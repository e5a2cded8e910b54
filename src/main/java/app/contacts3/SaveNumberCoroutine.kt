package app.contacts3

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.contacts2.ContactInserter
import app.contacts2.ContactUpdater
import app.contacts2.PhoneNumberEntry
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveNumber(
    contactId: Long?,
    context: Context,
    phoneNumbers: SnapshotStateList<PhoneNumberEntry>,
    emails: SnapshotStateList<PhoneNumberEntry>,
    name: String,
    savingFlag: MutableState<Boolean>,
    onDone: (Boolean) -> Unit
) {
    // Snapshot the lists on the calling thread before switching to IO
    val phones = phoneNumbers.toList()
    val emailList = emails.toList()
    // A null id inserts a new contact. Any other id updates that existing contact.
    val saved = if (contactId == null) {
        withContext(Dispatchers.IO) {
            ContactInserter(name, phones, emailList, context).run()
        }
    } else {
        withContext(Dispatchers.IO) {
            ContactUpdater(context, contactId, name, phones, emailList).run()
        }
    }
    // After withContext returns, execution is back on the caller's dispatcher, so the toast and
    // the state write below run there and not on IO.
    Toast.makeText(context, if (saved) "Saved" else "Couldn't save", Toast.LENGTH_SHORT).show()
    // The flag is cleared on failure as well as success, so the save button can be pressed again
    // after an error.
    savingFlag.value = false
    onDone(saved)
}

/**
 * [saveNumber] as the coroutine ShowOnceAction launches (SaveContactAction is that action): the
 * name is [nameState]'s text when it runs, and [savingFlag] is the flag the action set before the
 * launch, cleared here when the save ends.
 */
class SaveNumberCoroutine(
    private val contactId: Long?,
    private val context: Context,
    private val phoneNumbers: SnapshotStateList<PhoneNumberEntry>,
    private val emails: SnapshotStateList<PhoneNumberEntry>,
    private val onDone: (Boolean) -> Unit,
    private val nameState: MutableState<String>,
    private val savingFlag: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The name text is read at tap time. saveNumber copies both
        // lists itself before leaving this thread.
        saveNumber(contactId, context, phoneNumbers, emails, nameState.value, savingFlag, onDone)
    }
}
