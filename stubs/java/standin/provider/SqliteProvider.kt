// Stand-in base for the Android system content providers that Robolectric lacks (call log, contacts; the
// messages part adds SMS/MMS): each keeps its rows in an in-memory SQLite database and answers only the
// URIs and columns the app uses. Tests and the start register a subclass under its authority, e.g.
// Robolectric.buildContentProvider(CallLogProvider::class.java).create(CallLog.AUTHORITY).
package standin.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri

abstract class SqliteProvider : ContentProvider() {
    lateinit var db: SQLiteDatabase
        private set

    /** Creates this provider's tables in a fresh database. */
    abstract fun createTables(db: SQLiteDatabase)

    override fun onCreate(): Boolean {
        db = object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onCreate(db: SQLiteDatabase) = createTables(db)
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }.writableDatabase
        return true
    }

    /** Tells observers of [uri] (and its descendants) that rows changed. */
    fun notifyChange(uri: Uri) = context!!.contentResolver.notifyChange(uri, null)

    /** Inserts [values] into [table] and returns the new row's uri under [base]. */
    fun insertRow(table: String, values: ContentValues?, base: Uri): Uri {
        // An empty insert still makes a row: its _id is given as NULL.
        val id = db.insertOrThrow(table, "_id", values ?: ContentValues())
        notifyChange(base)
        return Uri.withAppendedPath(base, id.toString())
    }

    override fun getType(uri: Uri): String? = null
}
