package app.contacts2

import android.content.ContentProviderOperation
import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts

/**
 * Replaces the name, phone numbers and e-mail addresses of contact [contactId] (its first raw
 * contact) in one provider batch. False when the contact has no raw contact or the batch fails.
 */
class ContactUpdater(
    private val context: Context,
    private val contactId: Long,
    private val name: String,
    private val phones: List<PhoneNumberEntry>,
    private val emails: List<PhoneNumberEntry>
) {
    fun run(): Boolean = runCatching {
        val resolver = context.contentResolver
        val rawId = resolver.query(
            RawContacts.CONTENT_URI, arrayOf(RawContacts._ID), "${RawContacts.CONTACT_ID} = ?",
            arrayOf(contactId.toString()), null
        )?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return false
        val operations = arrayListOf<ContentProviderOperation>()
        // The old name, number and e-mail rows go; the edited ones are inserted in their place.
        operations.add(
            ContentProviderOperation.newDelete(Data.CONTENT_URI)
                .withSelection(
                    "${Data.RAW_CONTACT_ID} = ? AND ${Data.MIMETYPE} IN (?, ?, ?)",
                    arrayOf(rawId.toString(), StructuredName.CONTENT_ITEM_TYPE, Phone.CONTENT_ITEM_TYPE, Email.CONTENT_ITEM_TYPE)
                ).build()
        )
        if (name.isNotBlank()) {
            operations.add(
                ContentProviderOperation.newInsert(Data.CONTENT_URI)
                    .withValue(Data.RAW_CONTACT_ID, rawId)
                    .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(Data.DATA1, name.trim())
                    .build()
            )
        }
        operations.addAll(ContactOperations.buildInserts(phones, emails) { it.withValue(Data.RAW_CONTACT_ID, rawId) })
        resolver.applyBatch(ContactsContract.AUTHORITY, operations)
        true
    }.getOrDefault(false)
}
