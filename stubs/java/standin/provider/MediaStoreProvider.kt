// Stand-in for Android's media provider (authority "media"), which Robolectric lacks. Only what saving
// a picture uses: insert into content://media/external/images/media (display name, MIME type, relative
// path) and writing the new item's bytes through openFile; the bytes go to a file under the app's
// files directory. Register with Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media").
package standin.provider

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File

class MediaStoreProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onCreate(db: SQLiteDatabase) =
                db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, mime_type TEXT, relative_path TEXT, _data TEXT)")
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }.writableDatabase
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val v = ContentValues(values ?: ContentValues())
        val dir = File(context!!.filesDir, "media/" + (v.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) ?: "")).apply { mkdirs() }
        v.put(MediaStore.MediaColumns.DATA, File(dir, v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "item").path)
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insertOrThrow("images", null, v))
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        db.query("images", projection, selection, selectionArgs, null, null, sortOrder)

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val path = db.query("images", arrayOf(MediaStore.MediaColumns.DATA), "_id = ?", arrayOf(ContentUris.parseId(uri).toString()), null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null } ?: return null
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }

    /**
     * Always null in this stub, where Android's media provider reports an item's MIME type.
     */
    override fun getType(uri: Uri): String? = null
    /**
     * Updates and deletes change nothing here and report 0 rows; Android's media provider updates
     * rows and deletes items along with their files.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
