/*
 * Reads one contact's e-mail addresses from the Contacts Provider and pairs each with its type
 * label, for ContactRepository.getEmails. The contact id is fixed when the job is built, and run
 * repeats the query on each call.
 */
package app.contacts2

import android.provider.ContactsContract
import kotlinx.coroutines.CoroutineScope

class LoadEmailsJob(
    private val scope: CoroutineScope,
    private val repository: ContactRepository,
    private val contactId: Long
) {
    /**
     * Blank addresses are dropped, and addresses that differ only in letter case keep the first
     * row, so "A@B" followed by "a@b" yields one entry.
     */
    suspend fun run(): List<ContactField> {
        val resources = repository.context.resources
        // A query that throws, or returns no cursor, gives null here, which orEmpty turns into an
        // empty list.
        return runCatching {
            repository.context.contentResolver.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.Email.ADDRESS,
                    ContactsContract.CommonDataKinds.Email.TYPE,
                    ContactsContract.CommonDataKinds.Email.LABEL
                ),
                "${ContactsContract.CommonDataKinds.Email.CONTACT_ID} = ?",
                arrayOf(contactId.toString()),
                null
            )
        }.getOrNull()?.use { cursor ->
                val addressIndex = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.ADDRESS)
                val typeIndex = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.TYPE)
                val labelIndex = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.LABEL)
                val results = mutableListOf<ContactField>()
                while (cursor.moveToNext()) {
                    val address = cursor.getString(addressIndex)?.trim().orEmpty()
                    if (address.isBlank()) continue
                    // The numeric type becomes a localized label, and the custom label column is
                    // used when the type is custom.
                    val typeLabel = ContactsContract.CommonDataKinds.Email.getTypeLabel(
                        resources,
                        cursor.getInt(typeIndex),
                        cursor.getString(labelIndex)
                    ).toString().trim()
                    results.add(ContactField(value = address, label = typeLabel))
                }
                results
            }.orEmpty().distinctBy { it.value.lowercase() }
    }
}
