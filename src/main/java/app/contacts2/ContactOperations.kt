/*
 * Builds the provider inserts that store a contact's phone numbers and e-mail addresses.
 * buildInserts drops blank entries and sends each remaining one through row, phones first and then
 * e-mails. The caller's lambda ties each insert to a raw contact, and row then adds the MIME type,
 * the trimmed value as DATA1 and the entry's type as DATA2.
 */
package app.contacts2

import android.content.ContentProviderOperation
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Data

object ContactOperations {
    /**
     * Data-row inserts for the non-blank phone numbers and e-mail addresses, each with its type;
     * [rawContact] ties a row to its raw contact.
     */
    @JvmStatic
    fun buildInserts(
        phones: List<PhoneNumberEntry>,
        emails: List<PhoneNumberEntry>,
        rawContact: (ContentProviderOperation.Builder) -> ContentProviderOperation.Builder
    ): List<ContentProviderOperation> =
        phones.filter { it.number.isNotBlank() }.map { row(Phone.CONTENT_ITEM_TYPE, it, rawContact) } +
            emails.filter { it.number.isNotBlank() }.map { row(Email.CONTENT_ITEM_TYPE, it, rawContact) }

    /**
     * rawContact runs on the fresh builder before any other value is set; ContactUpdater uses it
     * to add RAW_CONTACT_ID. An entry " 555 " is stored as "555".
     */
    private fun row(
        mimeType: String,
        entry: PhoneNumberEntry,
        rawContact: (ContentProviderOperation.Builder) -> ContentProviderOperation.Builder
    ): ContentProviderOperation =
        rawContact(ContentProviderOperation.newInsert(Data.CONTENT_URI))
            .withValue(Data.MIMETYPE, mimeType)
            .withValue(Data.DATA1, entry.number.trim())
            .withValue(Data.DATA2, entry.type)
            .build()
}
