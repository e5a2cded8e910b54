// Stand-in for Android's contacts provider (authority "com.android.contacts", ContactsContract), which
// Robolectric lacks: raw contacts (one contact each, with the same id, starred or not) and their data rows, read through
// Contacts.CONTENT_URI, Data.CONTENT_URI, the Phone/Email/StructuredPostal CONTENT_URIs and PhoneLookup.CONTENT_FILTER_URI
// with the columns the app uses. A StructuredName row sets the contact's display name. Changes are told to
// observers of the contacts, raw contacts and data uris.
package standin.provider

import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.telephony.PhoneNumberUtils

open class ContactsProvider : SqliteProvider() {
    override fun createTables(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, display_name TEXT, account_name TEXT, account_type TEXT, starred INTEGER DEFAULT 0)")
        db.execSQL(
            "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, " +
                "data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT, is_primary INTEGER DEFAULT 0)"
        )
        // The lookup key here is just the contact's id as text; Android's provider builds its own
        // lookup keys, which are not the contact id.
        db.execSQL("CREATE VIEW contacts AS SELECT _id, display_name, CAST(_id AS TEXT) AS lookup, starred FROM raw_contacts")
        db.execSQL(
            "CREATE VIEW data_view AS SELECT d._id AS _id, d.raw_contact_id AS raw_contact_id, " +
                "d.raw_contact_id AS contact_id, r.display_name AS display_name, CAST(r._id AS TEXT) AS lookup, " +
                "d.mimetype AS mimetype, d.data1 AS data1, d.data2 AS data2, d.data3 AS data3, d.data4 AS data4, " +
                "d.data5 AS data5, d.is_primary AS is_primary, r.starred AS starred FROM data d JOIN raw_contacts r ON r._id = d.raw_contact_id"
        )
    }

    /** The data sub-uris (data/phones, data/emails, data/postals) and the row kind each lists. */
    open val kinds = mapOf(
        "phones" to Phone.CONTENT_ITEM_TYPE,
        "emails" to ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
        "postals" to ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
    )

    /**
     * The table or view behind [uri], the selection that narrows it to the uri's rows and that
     * selection's arguments.
     */
    open fun source(uri: Uri): Triple<String, String?, List<String>> {
        val path = uri.pathSegments
        val row = rowArg(uri)
        val byRow = row?.let { "_id = ?" }
        return when (path.firstOrNull()) {
            "contacts" -> Triple("contacts", byRow, listOfNotNull(row))
            "raw_contacts" -> Triple("raw_contacts", byRow, listOfNotNull(row))
            "data" -> when (val kind = path.getOrNull(1)) {
                in kinds -> Triple("data_view", and("mimetype = ?", byRow), listOfNotNull(kinds[kind], row))
                else -> Triple("data_view", byRow, listOfNotNull(row))
            }
            else -> throw IllegalArgumentException("Unknown uri $uri")
        }
    }

    private fun rowArg(uri: Uri): String? = uri.pathSegments.lastOrNull()?.takeIf { it.toLongOrNull() != null }

    private fun and(a: String?, b: String?): String? = listOfNotNull(a, b?.takeIf { it.isNotEmpty() }).joinToString(" AND ") { "($it)" }.ifEmpty { null }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        if (uri.pathSegments.firstOrNull() == "phone_lookup") return phoneLookup(uri.lastPathSegment.orEmpty(), projection)
        val (table, narrow, narrowArgs) = source(uri)
        val args = narrowArgs + selectionArgs.orEmpty()
        val cursor = db.query(table, projection, and(narrow, selection), args.toTypedArray().ifEmpty { null }, null, null, sortOrder)
        cursor.setNotificationUri(context!!.contentResolver, ContactsContract.Contacts.CONTENT_URI)
        return cursor
    }

    /** PhoneLookup: the contacts with a phone number that matches [number] as Android compares numbers. */
    private fun phoneLookup(number: String, projection: Array<out String>?): Cursor {
        val columns = projection ?: arrayOf(
            ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME,
            ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.TYPE, ContactsContract.PhoneLookup.LABEL
        )
        // PhoneLookup's columns are named after the contact; the data view names them by data column.
        val source = mapOf("_id" to "contact_id", "number" to "data1", "type" to "data2", "label" to "data3")
        val result = MatrixCursor(columns)
        db.query("data_view", null, "mimetype = ?", arrayOf(Phone.CONTENT_ITEM_TYPE), null, null, "contact_id").use { c ->
            while (c.moveToNext()) {
                if (!PhoneNumberUtils.compare(c.getString(c.getColumnIndexOrThrow("data1")), number)) continue
                result.addRow(columns.map { col -> c.getColumnIndex(source[col] ?: col).takeIf { it >= 0 }?.let { c.getString(it) } })
            }
        }
        return result
    }

    /**
     * Android's provider may join several raw contacts into one aggregated contact; here no two
     * raw contacts ever share a contact.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = when (uri.pathSegments.firstOrNull()) {
        "raw_contacts" -> insertRow("raw_contacts", values, ContactsContract.RawContacts.CONTENT_URI).also {
            // Each raw contact is its own contact.
            db.execSQL("UPDATE raw_contacts SET contact_id = _id WHERE _id = ?", arrayOf(it.lastPathSegment))
            notifyContacts()
        }
        "data" -> {
            val row = insertRow("data", values, ContactsContract.Data.CONTENT_URI)
            if (values?.getAsString(ContactsContract.Data.MIMETYPE) == StructuredName.CONTENT_ITEM_TYPE) {
                // The name is the display name as given, or else only the given and family names
                // joined by a space; Android's provider also builds it from prefix, middle name
                // and suffix.
                val name = values.getAsString(StructuredName.DISPLAY_NAME)
                    ?: listOfNotNull(values.getAsString(StructuredName.GIVEN_NAME), values.getAsString(StructuredName.FAMILY_NAME)).joinToString(" ")
                db.update("raw_contacts", ContentValues().apply { put("display_name", name) }, "_id = ?",
                    arrayOf(values.getAsString(ContactsContract.Data.RAW_CONTACT_ID)))
            }
            notifyContacts()
            row
        }
        else -> throw IllegalArgumentException("Unknown uri $uri")
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val table = if (uri.pathSegments.firstOrNull() == "data") "data" else "raw_contacts"
        val args = listOfNotNull(rowArg(uri)) + selectionArgs.orEmpty()
        return db.update(table, values, and(rowArg(uri)?.let { "_id = ?" }, selection), args.toTypedArray().ifEmpty { null })
            .also { if (it > 0) notifyContacts() }
    }

    /** Deleting a contact or raw contact also deletes its data rows. */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val args = (listOfNotNull(rowArg(uri)) + selectionArgs.orEmpty()).toTypedArray().ifEmpty { null }
        val where = and(rowArg(uri)?.let { "_id = ?" }, selection)
        val count = if (uri.pathSegments.firstOrNull() == "data") {
            db.delete("data", where, args)
        } else {
            // Rows are removed at once here; Android's provider, when the caller is not a sync
            // adapter, only marks raw contacts deleted and hides them.
            db.execSQL("DELETE FROM data WHERE raw_contact_id IN (SELECT _id FROM raw_contacts" + (where?.let { " WHERE $it" } ?: "") + ")", args ?: emptyArray())
            db.delete("raw_contacts", where, args)
        }
        if (count > 0) notifyContacts()
        return count
    }

    private fun notifyContacts() {
        notifyChange(ContactsContract.Contacts.CONTENT_URI)
        notifyChange(ContactsContract.RawContacts.CONTENT_URI)
        notifyChange(ContactsContract.Data.CONTENT_URI)
    }
}
