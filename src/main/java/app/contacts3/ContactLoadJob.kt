package app.contacts3

import android.net.Uri
import app.contacts2.Contact
import app.contacts2.ContactAddressLoader
import app.contacts2.ContactRepository
import app.contacts2.LoadEmailsJob
import app.contacts2.LoadVCardUriJob
import app.contacts2.PhoneContact
import app.contacts2.PhoneContactLoader
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the contact's data into the given states; a failed load leaves an empty list or no URI. */
class ContactLoadJob(
    val repository: ContactRepository,
    val contact: Contact,
    val dataSource: MutableState<List<PhoneContact>>,
    val listState: MutableState<List<PhoneContact>>,
    val blockedState: MutableState<List<PhoneContact>>,
    val uriState: MutableState<Uri?>,
 ) : suspend CoroutineScope.() -> Unit {

    /**
     * The loads run one after another, and each state is set as soon as its own load ends. A
     * failing load does not stop the later ones.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Any exception from the loader becomes null here, which is stored as an empty list.
        val list = runCatching { withContext(Dispatchers.IO) { PhoneContactLoader(repository, contact.contactId) } }.getOrNull()
        dataSource.value = list ?: emptyList()
        val emails = runCatching { withContext(Dispatchers.IO) { LoadEmailsJob(repository, contact.contactId) } }.getOrNull()
        listState.value = emails ?: emptyList()
        val addresses = runCatching { withContext(Dispatchers.IO) { ContactAddressLoader(repository, contact.contactId) } }.getOrNull()
        blockedState.value = addresses ?: emptyList()
        // uriState ends up null both on failure and when the loader itself returns null.
        val uri = runCatching { withContext(Dispatchers.IO) { LoadVCardUriJob(repository, contact.contactId) } }.getOrNull()
        uriState.value = uri
    }

}
