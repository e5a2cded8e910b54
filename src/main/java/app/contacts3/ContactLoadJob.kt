/*
 * Fills a contact screen's states in four steps run one after another: phone entries, emails,
 * addresses, then a vCard URI. Each step is wrapped in runCatching, so a failing step writes its
 * empty or null value and the later steps still run. Emails go into listState and addresses into
 * blockedState.
 */
package app.contacts3

import android.net.Uri
import app.contacts2.Contact
import app.contacts2.ContactAddressLoader
import app.contacts2.ContactRepository
import app.contacts2.LoadEmailsJob
import app.contacts2.LoadVCardUriJob
import app.contacts2.PhoneContact
import app.contacts2.PhoneContactLoader
import app.contacts2.PhoneEntry
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the contact's data into the given states; a failed load leaves an empty list or no URI. */
class ContactLoadJob(
    val repository: ContactRepository,
    val contact: Contact,
    val dataSource: MutableState<List<PhoneEntry>>,
    val listState: MutableState<List<String>>,
    val blockedState: MutableState<List<String>>,
    val uriState: MutableState<Uri?>,
 ) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A thrown error becomes null and then an empty list, so the screen cannot tell a failed
        // read from a contact with no entries.
        val list = runCatching { repository.getPhoneEntries(contact) }.getOrNull()
        dataSource.value = list ?: emptyList()
        val emails = runCatching { repository.getEmails(contact) }.getOrNull()
        listState.value = emails ?: emptyList()
        val addresses = runCatching { repository.getAddresses(contact) }.getOrNull()
        blockedState.value = addresses ?: emptyList()
        // Only this step switches to Dispatchers.IO, and the scope given to LoadVCardUriJob is the
        // withContext scope, not the one passed to invoke.
        val uri = runCatching { withContext(Dispatchers.IO) { LoadVCardUriJob(this, repository, contact.contactId).run() } }.getOrNull()
        uriState.value = uri
    }

}
