// Stand-in for Android's call-log provider (authority "call_log", CallLog.Calls), which Robolectric lacks:
// the calls table with the columns the app reads and writes, the "limit" query parameter
// (CallLog.Calls.LIMIT_PARAM_KEY, also used by CallLog.Calls.getLastOutgoingCall), inserts, updates and
// deletes, each telling observers of CallLog.Calls.CONTENT_URI.
package standin.provider

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CallLog

open class CallLogProvider : SqliteProvider() {
    override fun createTables(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, type INTEGER, " +
                "date INTEGER, duration INTEGER DEFAULT 0, name TEXT, new INTEGER DEFAULT 1, " +
                "is_read INTEGER DEFAULT 0)"
        )
    }

    /** A row uri (calls/<id>) narrows the selection to that row. */
    private fun rowId(uri: Uri): String? = uri.lastPathSegment?.takeIf { it.toLongOrNull() != null }

    private fun where(uri: Uri, selection: String?): String? =
        if (rowId(uri) == null) selection else if (selection.isNullOrEmpty()) "_id = ?" else "_id = ? AND ($selection)"

    private fun args(uri: Uri, selectionArgs: Array<out String>?): Array<String>? =
        rowId(uri)?.let { arrayOf(it) + selectionArgs.orEmpty() } ?: selectionArgs?.map { it }?.toTypedArray()

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val limit = uri.getQueryParameter(CallLog.Calls.LIMIT_PARAM_KEY)?.toIntOrNull()?.toString()
        val cursor = db.query("calls", projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder ?: CallLog.Calls.DEFAULT_SORT_ORDER, limit)
        cursor.setNotificationUri(context!!.contentResolver, CallLog.Calls.CONTENT_URI)
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri = insertRow("calls", values, CallLog.Calls.CONTENT_URI)

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        db.update("calls", values, where(uri, selection), args(uri, selectionArgs)).also { if (it > 0) notifyChange(CallLog.Calls.CONTENT_URI) }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        db.delete("calls", where(uri, selection), args(uri, selectionArgs)).also { if (it > 0) notifyChange(CallLog.Calls.CONTENT_URI) }
}
