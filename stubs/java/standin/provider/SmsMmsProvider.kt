// Stand-in for Android's telephony provider (authorities "sms", "mms" and "mms-sms"), which
// Robolectric lacks. SQLite-backed, with only the URIs and columns the app reads and writes:
// content://sms[/inbox|sent|draft|outbox][/<id>], content://mms[/inbox|sent|drafts|outbox][/<id>],
// content://mms/<id>/addr, content://mms/[<id>/]part[/<id>] (a part that isn't text keeps its data in
// a file of the provider's, written and read through openFile, as Android's does),
// content://mms-sms/threadID?recipient=... (Threads.getOrCreateThreadId) and
// content://mms-sms/conversations (one row per thread). Columns it doesn't keep are dropped on
// insert and update (the MMS library's PduPersister writes every PDU header). Register one instance per authority:
// Robolectric.buildContentProvider(SmsMmsProvider::class.java).create("sms"), "mms", "mms-sms";
// all share one database file.
package standin.provider

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.Telephony
import java.io.File

class SmsMmsProvider : ContentProvider() {

    private class Db(context: Context) : SQLiteOpenHelper(context, "telephony-standin.db", null, 1) {
        // The sms, mms and mms-sms authorities each open this file, and two of them may do it at
        // once from different threads: both then find it new, so the second must find its tables.
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS threads (_id INTEGER PRIMARY KEY AUTOINCREMENT, recipients TEXT UNIQUE)")
            db.execSQL("CREATE TABLE IF NOT EXISTS sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, address TEXT, body TEXT, date INTEGER, read INTEGER DEFAULT 0, type INTEGER, status INTEGER DEFAULT -1)")
            db.execSQL("CREATE TABLE IF NOT EXISTS pdu (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, date INTEGER, read INTEGER DEFAULT 0, msg_box INTEGER, sub TEXT)")
            db.execSQL("CREATE TABLE IF NOT EXISTS addr (_id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id INTEGER, address TEXT, type INTEGER)")
            db.execSQL("CREATE TABLE IF NOT EXISTS part (_id INTEGER PRIMARY KEY AUTOINCREMENT, mid INTEGER, ct TEXT, text TEXT, _data TEXT)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    private lateinit var db: Db

    override fun onCreate(): Boolean {
        db = Db(context!!)
        return true
    }

    // A part's type is its content type, as Android's provider reports it.
    override fun getType(uri: Uri): String? = if (matcher.match(uri) != MMS_PART_ID) null else
        db.readableDatabase.query("part", arrayOf("ct"), "_id = ?", arrayOf(ContentUris.parseId(uri).toString()), null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        val r = db.readableDatabase
        val c = when (matcher.match(uri)) {
            SMS_BOX -> {
                val type = boxType(uri.pathSegments.getOrNull(0))
                r.query("sms", projection, and(selection, type?.let { "type = $it" }), selectionArgs, null, null, sortOrder)
            }
            SMS_ID -> r.query("sms", projection, and(selection, "_id = ${ContentUris.parseId(uri)}"), selectionArgs, null, null, sortOrder)
            MMS -> r.query("pdu", projection, selection, selectionArgs, null, null, sortOrder)
            MMS_BOX -> r.query("pdu", projection, and(selection, "msg_box = ${mmsBox(uri)}"), selectionArgs, null, null, sortOrder)
            MMS_ID -> r.query("pdu", projection, and(selection, "_id = ${ContentUris.parseId(uri)}"), selectionArgs, null, null, sortOrder)
            MMS_ADDR -> r.query("addr", projection, and(selection, "msg_id = ${uri.pathSegments[0].toLong()}"), selectionArgs, null, null, sortOrder)
            MMS_PART -> r.query("part", projection, selection, selectionArgs, null, null, sortOrder)
            MMS_PART_ID -> r.query("part", projection, and(selection, "_id = ${ContentUris.parseId(uri)}"), selectionArgs, null, null, sortOrder)
            THREAD_ID -> {
                val recipients = uri.getQueryParameters("recipient").sorted().joinToString(" ")
                val w = db.writableDatabase
                // Threads are keyed by the sorted recipient strings exactly as given, so one
                // number written two ways opens two threads; Android's provider maps each address
                // to a canonical address id and matches phone numbers loosely.
                w.insertWithOnConflict("threads", null, ContentValues().apply { put("recipients", recipients) }, SQLiteDatabase.CONFLICT_IGNORE)
                w.query("threads", arrayOf("_id"), "recipients = ?", arrayOf(recipients), null, null, null)
            }
            // recipient_ids holds the recipient strings themselves, space-separated, where
            // Android's provider holds ids into its canonical addresses table.
            CONVERSATIONS -> r.rawQuery(
                "SELECT * FROM (SELECT t._id AS thread_id, t._id AS _id, t.recipients AS recipient_ids, " +
                    "MAX(m.date) AS date, COUNT(m.mid) AS message_count, SUM(m.unread) AS unread_count, " +
                    "(SELECT body FROM sms WHERE thread_id = t._id ORDER BY date DESC LIMIT 1) AS snippet " +
                    "FROM threads t JOIN (SELECT thread_id, date, _id AS mid, read = 0 AS unread FROM sms " +
                    "UNION ALL SELECT thread_id, date * 1000, _id, read = 0 FROM pdu) m ON m.thread_id = t._id GROUP BY t._id)" +
                    (selection?.let { " WHERE $it" } ?: "") + " ORDER BY " + (sortOrder ?: "date DESC"),
                selectionArgs?.map { it }?.toTypedArray()
            )
            else -> throw IllegalArgumentException("Unknown URI $uri")
        }
        c.setNotificationUri(context!!.contentResolver, uri)
        return c
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val v = ContentValues(values ?: ContentValues())
        val w = db.writableDatabase
        val result = when (matcher.match(uri)) {
            SMS_BOX -> {
                boxType(uri.pathSegments.getOrNull(0))?.let { if (!v.containsKey("type")) v.put("type", it) }
                if (!v.containsKey("date")) v.put("date", System.currentTimeMillis())
                // An sms row inserted without thread_id stays without one here; Android's provider
                // finds or creates the thread for its address.
                ContentUris.withAppendedId(Telephony.Sms.CONTENT_URI, w.insertOrThrow("sms", null, v))
            }
            MMS, MMS_BOX -> {
                if (!v.containsKey("msg_box") && mmsBox(uri) != null) v.put("msg_box", mmsBox(uri))
                ContentUris.withAppendedId(Telephony.Mms.CONTENT_URI, w.insertOrThrow("pdu", null, keep("pdu", v)))
            }
            MMS_ADDR -> {
                v.put("msg_id", uri.pathSegments[0].toLong())
                Uri.parse("content://mms/${uri.pathSegments[0]}/addr/${w.insertOrThrow("addr", null, keep("addr", v))}")
            }
            MMS_PART, MMS_MSG_PART -> {
                if (matcher.match(uri) == MMS_MSG_PART) v.put("mid", uri.pathSegments[0].toLong())
                val ct = v.getAsString("ct")
                if (!v.containsKey("_data") && ct != "text/plain" && ct != "application/smil") {
                    v.put("_data", File.createTempFile("part", null, File(context!!.filesDir, "mms-parts").apply { mkdirs() }).path)
                }
                Uri.parse("content://mms/part/${w.insertOrThrow("part", null, keep("part", v))}")
            }
            else -> throw IllegalArgumentException("Unknown URI $uri")
        }
        notifyChange(uri)
        return result
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val (table, where) = target(uri, selection)
        val n = db.writableDatabase.update(table, keep(table, ContentValues(values ?: ContentValues())), where, selectionArgs)
        if (n > 0) notifyChange(uri)
        return n
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val (table, where) = target(uri, selection)
        // Deleting message rows here leaves their addr and part rows and the part files behind;
        // Android's provider removes those too.
        val n = db.writableDatabase.delete(table, where, selectionArgs)
        if (n > 0) notifyChange(uri)
        return n
    }

    // Part data lives in files named by the part's _data column.
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        if (matcher.match(uri) != MMS_PART_ID) return null
        val path = db.readableDatabase.query("part", arrayOf("_data"), "_id = ?", arrayOf(ContentUris.parseId(uri).toString()), null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null } ?: return null
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }

    /**
     * Mms box uris and the whole conversation list are not accepted for update or delete here and
     * throw, where Android's provider accepts them.
     */
    private fun target(uri: Uri, selection: String?): Pair<String, String?> = when (matcher.match(uri)) {
        SMS_BOX -> "sms" to and(selection, boxType(uri.pathSegments.getOrNull(0))?.let { "type = $it" })
        SMS_ID -> "sms" to and(selection, "_id = ${ContentUris.parseId(uri)}")
        MMS -> "pdu" to selection
        MMS_ID -> "pdu" to and(selection, "_id = ${ContentUris.parseId(uri)}")
        MMS_PART -> "part" to selection
        MMS_PART_ID -> "part" to and(selection, "_id = ${ContentUris.parseId(uri)}")
        MMS_MSG_PART -> "part" to and(selection, "mid = ${uri.pathSegments[0].toLong()}")
        CONVERSATION -> {
            // Deleting a conversation removes its texts and multimedia messages.
            val id = ContentUris.parseId(uri)
            // The thread row itself stays here, while Android's provider drops a thread once it
            // has no messages; the conversation list joins threads to their messages, so the
            // thread still leaves that list.
            db.writableDatabase.delete("pdu", and(selection, "thread_id = $id"), null)
            "sms" to and(selection, "thread_id = $id")
        }
        else -> throw IllegalArgumentException("Unknown URI $uri")
    }

    private fun notifyChange(uri: Uri) {
        context!!.contentResolver.notifyChange(uri, null)
        context!!.contentResolver.notifyChange(Telephony.MmsSms.CONTENT_URI, null)
    }

    // [v] without the columns [table] doesn't have.
    private fun keep(table: String, v: ContentValues): ContentValues {
        val columns = db.readableDatabase.rawQuery("PRAGMA table_info($table)", null).use { c -> buildSet { while (c.moveToNext()) add(c.getString(1)) } }
        v.keySet().retainAll(columns)
        return v
    }

    private fun mmsBox(uri: Uri): Int? = when (uri.pathSegments.getOrNull(0)) {
        "inbox" -> Telephony.Mms.MESSAGE_BOX_INBOX
        "sent" -> Telephony.Mms.MESSAGE_BOX_SENT
        "drafts" -> Telephony.Mms.MESSAGE_BOX_DRAFTS
        "outbox" -> Telephony.Mms.MESSAGE_BOX_OUTBOX
        else -> null
    }

    private fun and(a: String?, b: String?): String? = listOfNotNull(a?.let { "($it)" }, b).joinToString(" AND ").ifEmpty { null }

    private fun boxType(box: String?): Int? = when (box) {
        "inbox" -> Telephony.Sms.MESSAGE_TYPE_INBOX
        "sent" -> Telephony.Sms.MESSAGE_TYPE_SENT
        "draft" -> Telephony.Sms.MESSAGE_TYPE_DRAFT
        "outbox" -> Telephony.Sms.MESSAGE_TYPE_OUTBOX
        "failed" -> Telephony.Sms.MESSAGE_TYPE_FAILED
        else -> null
    }

    companion object {
        private const val SMS_BOX = 1
        private const val SMS_ID = 2
        private const val MMS = 3
        private const val MMS_ID = 4
        private const val MMS_ADDR = 5
        private const val MMS_PART = 6
        private const val MMS_PART_ID = 7
        private const val THREAD_ID = 8
        private const val CONVERSATIONS = 9
        private const val CONVERSATION = 10
        private const val MMS_BOX = 11
        private const val MMS_MSG_PART = 12

        private val matcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI("sms", null, SMS_BOX)
            for (box in listOf("inbox", "sent", "draft", "outbox", "failed")) {
                addURI("sms", box, SMS_BOX)
                addURI("sms", "$box/#", SMS_ID)
            }
            addURI("sms", "#", SMS_ID)
            addURI("mms", null, MMS)
            addURI("mms", "#", MMS_ID)
            addURI("mms", "#/addr", MMS_ADDR)
            addURI("mms", "#/part", MMS_MSG_PART)
            for (box in listOf("inbox", "sent", "drafts", "outbox")) addURI("mms", box, MMS_BOX)
            addURI("mms", "part", MMS_PART)
            addURI("mms", "part/#", MMS_PART_ID)
            addURI("mms-sms", "threadID", THREAD_ID)
            addURI("mms-sms", "conversations", CONVERSATIONS)
            addURI("mms-sms", "conversations/#", CONVERSATION)
        }
    }
}
