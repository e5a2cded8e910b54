/*
 * Builds the vCard URI for one contact by reading its lookup key and appending it to the
 * provider's vCard URI; any failure, missing row or blank key yields null.
 */
package app.contacts2

import android.content.ContentUris
import android.net.Uri
import android.provider.ContactsContract
import kotlinx.coroutines.CoroutineScope

class LoadVCardUriJob(
    private val scope: CoroutineScope,
    private val repository: ContactRepository,
    private val contactId: Long
) {
    fun run(): Uri? = runCatching {
        val resolver = repository.context.contentResolver
        val contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)
        resolver.query(contactUri, arrayOf(ContactsContract.Contacts.LOOKUP_KEY), null, null, null)
            ?.use { cursor ->
                val lookupKey = cursor.takeIf { it.moveToFirst() }?.getString(0)
                // This return leaves run directly, because runCatching and use are both inline.
                if (lookupKey.isNullOrBlank()) return null
                Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey)
            }
    }.getOrNull()
}
