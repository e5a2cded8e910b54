package app.contacts2

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.CallLog
import android.provider.ContactsContract
import app.calllog.CallLogEntry
import app.calllog.CallType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Searches contacts by name or by the digits of their phone number, and reads and deletes the
 * call log. [kind] is the value the calls part passes (1); nothing reads it.
 */
class ContactRepository(val context: Context, val kind: Int = 0) {

    suspend fun searchContacts(query: String): List<Contact> = withContext(Dispatchers.Default) {
        val trimmed = query.trim()
        // A blank query returns an empty list without loading any contacts.
        if (trimmed.isEmpty()) return@withContext emptyList<Contact>()
        val digits = trimmed.filter { it.isDigit() }
        @Suppress("UNCHECKED_CAST")
        val allContacts = withContext(Dispatchers.Default, PhoneContactLoader(this@ContactRepository, null) as suspend CoroutineScope.() -> List<Contact>)
        // Names match case-insensitively, numbers by digits only. For example, "555-12" matches
        // "(555) 123-4567".
        allContacts.filter { contact ->
            contact.name.contains(trimmed, ignoreCase = true) ||
            (digits.isNotEmpty() && contact.number.filter { it.isDigit() }.contains(digits))
        }
    }

    /** The numbers of the contacts [searchContacts] finds, as the new-message screen suggests them. */
    suspend fun search(query: String): List<String> = searchContacts(query).map { it.number }

    /** Every contact with a phone number, sorted by name: the contacts page's list. */
    @Suppress("UNCHECKED_CAST")
    suspend fun searchContacts(): List<Contact> =
        withContext(Dispatchers.Default, PhoneContactLoader(this, null) as suspend CoroutineScope.() -> List<Contact>)

    /** The contact's numbers with their type labels, one per normalized number. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getPhoneEntries(contact: Contact): List<PhoneEntry> =
        withContext(Dispatchers.IO, ContactPhoneLoader(this, contact.id, null) as suspend CoroutineScope.() -> List<PhoneEntry>)

    suspend fun getEmails(contact: Contact): List<String> = withContext(Dispatchers.IO) {
        LoadEmailsJob(this, this@ContactRepository, contact.id).run().map { it.value }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getAddresses(contact: Contact): List<String> =
        withContext(Dispatchers.IO, ContactAddressLoader(this, contact.id, null) as suspend CoroutineScope.() -> List<ContactField>)
            .map { it.value }

    /** The contact's photo, or null when it has none or it can't be read. */
    suspend fun getPhoto(contact: Contact): Bitmap? = withContext(Dispatchers.IO) {
        runCatching {
            val uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact.id)
            ContactsContract.Contacts.openContactPhotoInputStream(context.contentResolver, uri)
                ?.use { BitmapFactory.decodeStream(it) }
        }.getOrNull()
    }

    /** The normalized numbers of the starred contacts: the contacts page's favourites. */
    suspend fun getFavorites(): Set<String> = withContext(Dispatchers.IO) {
        runCatching {
            context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                "${ContactsContract.CommonDataKinds.Phone.STARRED} = ?", arrayOf("1"), null
            )?.use { c -> buildSet { while (c.moveToNext()) add(normalize(c.getString(0).orEmpty())) } }
        }.getOrNull().orEmpty()
    }

    /** Stars the contact, or takes its star away; false when the provider changed nothing. */
    suspend fun setFavorite(contact: Contact, starred: Boolean): Boolean = withContext(Dispatchers.IO) {
        val uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact.id)
        val values = ContentValues().apply { put(ContactsContract.Contacts.STARRED, if (starred) 1 else 0) }
        runCatching { context.contentResolver.update(uri, values, null, null) > 0 }.getOrDefault(false)
    }

    /** The newest [limit] calls, newest first; the name is the one the call log cached, if any. */
    fun queryCalls(limit: Int): List<CallLogEntry> {
        val uri = CallLog.Calls.CONTENT_URI.buildUpon()
            .appendQueryParameter(CallLog.Calls.LIMIT_PARAM_KEY, limit.toString()).build()
        val projection = arrayOf(
            CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE,
            CallLog.Calls.DURATION, CallLog.Calls.CACHED_NAME
        )
        return context.contentResolver.query(uri, projection, null, null, CallLog.Calls.DEFAULT_SORT_ORDER)
            ?.use { c ->
                buildList {
                    while (c.moveToNext()) {
                        add(
                            CallLogEntry(
                                id = c.getLong(0),
                                number = c.getString(1).orEmpty(),
                                type = CallType.of(c.getInt(2)),
                                time = c.getLong(3),
                                duration = c.getLong(4),
                                contactName = c.getString(5)
                            )
                        )
                    }
                }
            }.orEmpty()
    }

    /** Deletes the calls with these ids from the call log. */
    suspend fun deleteCalls(ids: List<Long>): Int = withContext(Dispatchers.IO) {
        if (ids.isEmpty()) return@withContext 0
        val where = ids.joinToString(",", "${CallLog.Calls._ID} IN (", ")") { "?" }
        context.contentResolver.delete(CallLog.Calls.CONTENT_URI, where, ids.map { it.toString() }.toTypedArray())
    }

    companion object {
        // Keeps only digits and at most the last 10 of them
        fun normalize(number: String): String {
            val digitsOnly = number.filter { it.isDigit() }
            // For example, "+1 555 123 4567" gives 15551234567, trimmed to 5551234567. Shorter
            // numbers are kept whole.
            return if (digitsOnly.length > 10) digitsOnly.takeLast(10) else digitsOnly
        }
    }
}
