/*
 * Deletes one contact on the IO dispatcher, then, back in the caller's context, shows a short
 * toast with the outcome, clears contactsState on success and asks the view model to reload.
 */
package app.contacts3

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.contacts2.ContactDeleter
import app.contacts2.Contact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteContactJob(
    private val context: Context,
    private val contact: Contact,
    private val viewModel: BlockListViewModel,
    private val contactsState: MutableState<Contact?>,
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val deleted =
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, ContactDeleter(contact.contactId, context, null) as suspend CoroutineScope.() -> Boolean)

        Toast.makeText(context, if (deleted) "Contact deleted" else "Couldn't delete", Toast.LENGTH_SHORT).show()
        if (deleted) {
            contactsState.value = null
        }
        // Runs whether or not the delete worked, so the lists are read again in both cases.
        viewModel.loadContacts()
    }
}
