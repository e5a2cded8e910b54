/*
 * Keeps one process-wide copy of cloud messages and read markers, fills it from the lookup service
 * or from JSON files in cacheDir, and turns it into sorted conversation lists and per-thread
 * message lists. fetchMessages picks a full fetch or an incremental one keyed on the newest cached
 * sentAt. It stores the result in memory, bumps versionFlow and queues the file write on the
 * single cloud-io thread. getCachedMessages reads those files back without any network call, while
 * loadConversations and getThreadMessages fall back to refreshMessages when memory is empty. Media
 * comes from attachmentDir first and is downloaded otherwise; with a null cacheDir or
 * attachmentDir the disk steps are skipped.
 */
package app.cloud.ui

import android.os.SystemClock
import app.dornerex.phone.data.backend.RemoteMessageDto
import app.dornerex.phone.data.backend.ReplyRequest
import app.stripe.diag.AppLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.concurrent.Executors
import kotlin.math.abs

/**
 * Caches cloud messages in memory with disk persistence.
 */
object MessageCache {
    /**
     * Null means nothing is loaded yet; loadConversations and getThreadMessages treat null as a
     * cue to call refreshMessages.
     */
    @Volatile
    var cachedMessages: List<RemoteMessageDto>? = null
        internal set
    /**
     * Keys are normalized phone numbers, or "g:" plus a thread key for groups (as read in
     * buildThreads); values are read-up-to times compared against sentAt.
     */
    @Volatile
    var readStates: Map<String, Long>? = null
        internal set
    /**
     * Must be true, together with a non-empty cachedMessages, for fetchMessages to find a cursor
     * and try an incremental fetch.
     */
    @Volatile
    internal var messagesCached = false
    /**
     * Starting at 0 makes the first fetchMessages call a full fetch; getCachedMessages seeds it
     * from the file's modification time when loading from disk.
     */
    @Volatile
    internal var lastFullSync: Long = 0L // wall-clock ms of last full fetch
    /**
     * Incremented each time cachedMessages is replaced, so collectors of versionState see a new
     * value per update.
     */
    internal val versionFlow = MutableStateFlow(0)
    /**
     * A thread's messages kept for its conversation ([threadCacheKey] names the thread,
     * [threadCacheLoaded] says they are complete); MarkAsUnreadTask drops them when it moves the
     * thread's read marker.
     */
    @Volatile
    var threadCache: List<RemoteMessageDto>? = null
    @Volatile
    var threadCacheLoaded = false
    @Volatile
    var threadCacheKey: String? = null
    /** Externally observable cache version, bumped on every cache update. */
    val versionState: StateFlow<Int> = versionFlow

    /**
     * ignoreUnknownKeys lets files and responses that carry extra fields still decode.
     */
    internal val json = Json { ignoreUnknownKeys = true }
    /**
     * One daemon thread runs the queued file writes one after another in submission order, and it
     * does not keep the process alive.
     */
    internal val ioExecutor = Executors.newSingleThreadExecutor { r -> Thread(r, "cloud-io").apply { isDaemon = true } }
    /**
     * Held only by refreshMessages; direct calls to fetchMessages do not take it.
     */
    private val mutex = Mutex()

    /** Refresh cache from API. Only one fetch at a time. */
    suspend fun refreshMessages(): List<RemoteMessageDto> = mutex.withLock { fetchMessages() }

    /**
     * Incremental sync: only fetch messages newer than the newest cached message.
     * Full fetch when nothing is cached or every 15 minutes.
     * Append-only strategy — deleted messages are retained in cache.
     */
    suspend fun fetchMessages(): List<RemoteMessageDto> {
        val t0 = SystemClock.uptimeMillis()
        // Quick connectivity check
        withTimeoutOrNull(5000L) { app.callerid.Services.awaitReady() }
        val cached = cachedMessages
        val now = System.currentTimeMillis()
        val newestSentAt = if (messagesCached && !cached.isNullOrEmpty()) {
            cached.maxOf { it.sentAt }
        } else null
        // Force full sync if no cache or every 15 minutes
        val needFullSync = (now - lastFullSync) >= 15 * 60 * 1000L
        if (cached == null || newestSentAt == null || needFullSync) {
            // If the first request throws, it waits 1.2 s and retries once; an exception from the
            // retry propagates and leaves the cache untouched.
            val msgs = runCatching {
                app.callerid.Services.getLookupService().getMessages(null, 1000).messages
            }.getOrNull() ?: run {
                kotlinx.coroutines.delay(1200)
                app.callerid.Services.getLookupService().getMessages(null, 1000).messages
            }
            // A full result replaces the list wholesale, so messages gone from the server
            // disappear here, unlike the incremental merge.
            cachedMessages = msgs
            messagesCached = true
            lastFullSync = now
            // The version bumps before the file write runs on cloud-io; a failed write is
            // swallowed, so the file can lag behind memory.
            versionFlow.value++
            cacheDir?.let { dir ->
                ioExecutor.execute { runCatching { File(dir, "cloud_messages.json").writeText(json.encodeToString(ListSerializer(RemoteMessageDto.serializer()), msgs)) } }
            }
            AppLog.log("cloud", "fetch FULL got ${msgs.size} msgs in ${SystemClock.uptimeMillis() - t0}ms")
            return msgs
        }
        // Incremental: fetch only newer messages, merge
        val newMsgs = runCatching {
            app.callerid.Services.getLookupService().getMessages(newestSentAt, 1000).messages
        }.getOrNull() ?: run {
            kotlinx.coroutines.delay(1200)
            app.callerid.Services.getLookupService().getMessages(newestSentAt, 1000).messages
        }
        if (newMsgs.isEmpty()) {
            AppLog.log("cloud", "fetch incremental: no new msgs in ${SystemClock.uptimeMillis() - t0}ms")
            // Returns the existing list unchanged and does not bump the version.
            return cached
        }
        // Merge: prepend new messages, deduplicate by id, cap to reasonable size
        val merged = (newMsgs + cached)
            .distinctBy { it.id }
            .sortedWith(compareByDescending<RemoteMessageDto> { it.sentAt })
            .take(1000) // Keep latest 1000
        // newMsgs come first, so distinctBy keeps the fresh copy of a repeated id; then newest
        // first, capped: 950 cached plus 80 new distinct gives 1030, and the oldest 30 are
        // dropped.
        cachedMessages = merged
        messagesCached = true
        versionFlow.value++
        cacheDir?.let { dir ->
            ioExecutor.execute { runCatching { File(dir, "cloud_messages.json").writeText(json.encodeToString(ListSerializer(RemoteMessageDto.serializer()), merged)) } }
        }
        AppLog.log("cloud", "fetch incremental got ${newMsgs.size} new (${merged.size} total) in ${SystemClock.uptimeMillis() - t0}ms")
        return merged
    }

    /** Fetch read states from API. Caches result. */
    suspend fun fetchReadStates(): Map<String, Long> {
        // Any failure of the read-state request yields an empty map, so the result falls back to
        // the local markers.
        val remote = runCatching {
            app.callerid.Services.getLookupService().getReadState().reads
        }.getOrDefault(emptyMap())
        // Merge with in-memory local reads, keeping the later timestamp per key
        val locally = readStates ?: emptyMap()
        // Per-key maximum: remote {a:100} and local {a:150, b:20} give {a:150, b:20}; with no
        // local entries the remote map is used as is.
        val merged = if (locally.isEmpty()) remote else run {
            val keys = remote.keys + locally.keys
            keys.associateWith { key ->
                maxOf(remote[key] ?: 0L, locally[key] ?: 0L)
            }
        }
        readStates = merged
        // An empty merged map is not written, so an existing cloud_reads.json stays as it was.
        if (merged.isNotEmpty()) cacheDir?.let { dir ->
            ioExecutor.execute { runCatching { File(dir, "cloud_reads.json").writeText(json.encodeToString(MapSerializer(String.serializer(), Long.serializer()), merged)) } }
        }
        AppLog.log("cloud", "read-state fetched: ${remote.size} remote → ${merged.size} merged")
        return merged
    }

    /** Load all messages for a specific thread from cache. */
    suspend fun getThreadMessages(key: String, forceRefresh: Boolean): List<RemoteMessageDto> {
        // Only forceRefresh or an empty memory cache goes to the network, through the mutex;
        // otherwise the in-memory list is used even if old.
        val all = if (forceRefresh) refreshMessages() else cachedMessages ?: refreshMessages()
        val sorted = all.filter { CloudMessageCache.threadKeyFor(it) == key }
            .sortedBy { it.sentAt }
        // Drop messages with the same direction, body and media URL sent within
        // 5 seconds of one already kept
        val result = ArrayList<RemoteMessageDto>(sorted.size)
        for (msg in sorted) {
            // Each message is checked against every message already kept. E.g. inbound "ok" at
            // 1000, 4000 and 7000: 4000 is dropped (3 s after 1000), 7000 is kept (6 s after
            // 1000).
            if (result.none {
                    it.direction == msg.direction && it.body == msg.body &&
                        it.mediaUrl == msg.mediaUrl && abs(it.sentAt - msg.sentAt) < 5000L
                }
            ) {
                result.add(msg)
            }
        }
        return result
    }

    /** Send a text reply. */
    suspend fun sendReply(
        conversationWith: String,
        body: String,
        groupParticipants: List<String>,
    ): Boolean = runCatching {
        // An empty participant list is sent as null, and no media fields are set.
        val response = app.callerid.Services.getLookupService().sendReply(
            ReplyRequest(
                conversationWith = conversationWith,
                body = body,
                mediaPath = null,
                mimeType = null,
                groupParticipants = groupParticipants.ifEmpty { null },
            )
        )
        // Any exception, including network errors, turns into false through getOrDefault.
        response.ok
    }.getOrDefault(false)

    /** Send a media reply. */
    suspend fun sendMedia(
        conversationWith: String,
        body: String,
        bytes: ByteArray,
        mimeType: String,
        groupParticipants: List<String>,
    ): Boolean = runCatching {
        val upload = app.callerid.Services.getLookupService().uploadMedia(bytes.toRequestBody(mimeType.toMediaTypeOrNull()))
        // runCatching is inline, so this return leaves sendMedia with false when the upload gives
        // no path, and no reply is sent.
        val mediaPath = upload.path ?: return false
        val response = app.callerid.Services.getLookupService().sendReply(
            ReplyRequest(
                conversationWith = conversationWith,
                body = body,
                mediaPath = mediaPath,
                mimeType = mimeType,
                groupParticipants = groupParticipants.ifEmpty { null },
            )
        )
        response.ok
    }.getOrDefault(false)

    /**
     * Holds up to 32 bitmaps by count, keyed by bare file name; only loadThumbnail uses it.
     */
    private val bitmapCache = android.util.LruCache<String, android.graphics.Bitmap>(32)
    @Volatile
    internal var attachmentDir: File? = null
    @Volatile
    internal var cacheDir: File? = null

    /** Set the directory holding the message and read-state cache files. */
    fun setCacheDir(dir: File) { cacheDir = dir }

    /** Saves the read marks to "cloud_reads.json" in [dir]; a failed write is ignored. */
    internal fun writeReadStates(dir: File, states: Map<String, Long>) {
        // Runs on the calling thread, unlike the writes queued on ioExecutor.
        runCatching { File(dir, "cloud_reads.json").writeText(json.encodeToString(MapSerializer(String.serializer(), Long.serializer()), states)) }
    }

    /** Set attachment storage dir for local media caching. */
    fun setAttachmentDir(dir: File) { attachmentDir = dir }

    /** Load a small thumbnail for chat images */
    suspend fun loadThumbnail(path: String): android.graphics.Bitmap? {
        // With no slash the whole path is kept: "media/a/b.jpg" gives "b.jpg", "b.jpg" stays
        // "b.jpg".
        val fileName = path.substringAfterLast('/', path).trim()
        if (fileName.isEmpty()) return null
        bitmapCache.get(fileName)?.let { return it }
        val bytes = readMediaBytes(fileName) ?: return null
        val bmp = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } ?: return null
        bitmapCache.put(fileName, bmp)
        return bmp
    }

    /**
     * Read media bytes for a given fileName.
     * Checks local disk first, downloads from server if missing.
     */
    suspend fun readMediaBytes(fileName: String): ByteArray? {
        val key = fileName.substringAfterLast('/', fileName).trim()
        if (key.isEmpty()) return null
        // Try local disk first
        val localFile = attachmentDir?.let { File(it, key.replace(Regex("[^A-Za-z0-9._-]"), "_")) }
        // Zero-length files count as missing, and a failed read falls through to a download.
        if (localFile?.exists() == true && localFile.length() > 0) {
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                runCatching { localFile.readBytes() }.getOrNull()
            }?.let { return it }
        }
        // Download from server and cache to local disk
        return runCatching {
            val responseBody = app.callerid.Services.getLookupService().getMedia(key)
            val bytes = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                // use closes the response body once its bytes are read.
                responseBody.use { it.bytes() }
            }
            // If writing the local copy throws, runCatching turns the whole call into null even
            // though the download succeeded.
            localFile?.let { kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { it.writeBytes(bytes) } }
            bytes
        }.getOrNull()
    }

    /** Load a full-size bitmap */
    suspend fun loadMediaBytes(fileName: String): android.graphics.Bitmap? {
        // Decodes on every call; nothing is stored in bitmapCache here.
        val bytes = readMediaBytes(fileName) ?: return null
        return kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
    }

    /**
     * Build CloudThread list from cached state, fetching messages and read states
     * when they are missing or a refresh is forced.
     */
    suspend fun loadConversations(context: android.content.Context, forceRefresh: Boolean): List<CloudThread> {
        val msgs = if (forceRefresh) refreshMessages() else cachedMessages ?: refreshMessages()
        // Read markers stay as they are in memory unless forced or absent; fetchReadStates merges
        // them with the server's.
        val reads = if (!forceRefresh && readStates != null) readStates!! else fetchReadStates()
        return buildThreads(msgs, context, reads)
    }

    /**
     * Groups messages by thread key and builds one CloudThread per group from its newest message.
     * Threads with unread messages come first, then by newest sentAt.
     */
    fun buildThreads(msgs: List<RemoteMessageDto>, context: android.content.Context, readStates: Map<String, Long>): List<CloudThread> {
        val grouped = msgs.groupBy { CloudMessageCache.threadKeyFor(it) }
        return grouped.map { (key, threadMsgs) ->
            val latest = threadMsgs.maxBy { it.sentAt }
            // A thread is a group if any message has a non-blank groupKey; participants come from
            // the first such message's comma-separated list.
            val isGroup = threadMsgs.any { it.groupKey != null && it.groupKey.isNotBlank() }
            val topic = threadMsgs.firstOrNull { it.groupKey != null && it.groupKey.isNotBlank() }
            val participants = topic?.participants?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
            val lastRead = if (isGroup) {
                // For groups the later of the "g:" marker and the counterparty's marker wins.
                maxOf(readStates["g:$key"] ?: 0L, readStates[CloudMessageCache.normalizePhoneNumber(latest.counterparty)] ?: 0L)
            } else {
                readStates[CloudMessageCache.normalizePhoneNumber(latest.counterparty)] ?: 0L
            }
            // E.g. lastRead 500 and inbound messages at 400, 600 and 700 give 2 unread; outbound
            // messages never count.
            val unread = threadMsgs.count { it.direction == "inbound" && it.sentAt > lastRead }
            // Dismiss notifications for read threads
            if (unread == 0 && !isGroup) {
                // Runs each time a read one-to-one thread is built, cancelling the counterparty's
                // notifications; failures are ignored.
                runCatching { app.contacts4.MessageNotifier.cancelNotifications(context, latest.counterparty, -1L) }
            }
            val displayName = if (isGroup) {
                if (participants.isEmpty()) "Group"
                else {
                    val names = participants.map { num ->
                        app.contacts2.ContactCache.findNameByNumber(num) ?: android.telephony.PhoneNumberUtils.formatNumber(num, "US") ?: num
                    }
                    // Four participants A, B, C, D give "A, B & 2 others".
                    if (names.size <= 2) names.joinToString(", ") else "${names[0]}, ${names[1]} & ${names.size - 2} others"
                }
            } else {
                // Falls back from contact name to a US-formatted number to the raw counterparty.
                app.contacts2.ContactCache.findNameByNumber(latest.counterparty) ?: android.telephony.PhoneNumberUtils.formatNumber(latest.counterparty, "US") ?: latest.counterparty
            }
            // The draft is read from the "drafts" preferences under the thread key's hashCode as a
            // string, defaulting to empty.
            CloudThread(
                threadKey = key,
                counterparty = latest.counterparty,
                displayName = displayName,
                preview = latest.body.ifBlank {
                    // Used only when the body is blank; image and audio media types are checked
                    // before any other attachment.
                    when {
                        latest.mediaType?.startsWith("image") == true -> "Photo"
                        latest.mediaType?.startsWith("audio") == true -> "Voice note"
                        latest.mediaUrl != null -> "Attachment"
                        else -> ""
                    }
                },
                sentAt = latest.sentAt,
                newest = (unread > 0),
                unreadCount = unread,
                draft = context.applicationContext.getSharedPreferences("drafts", android.content.Context.MODE_PRIVATE).getString(key.hashCode().toLong().toString(), "") ?: "",
                isGroup = isGroup,
                participants = participants,
            )
        }.sortedWith(compareByDescending<CloudThread> { it.newest }.thenByDescending { it.sentAt })
    }

    /** Build threads from the disk cache — no network call. */
    fun getCachedMessages(application: android.app.Application): List<CloudThread> {
        // Load messages
        if (cachedMessages == null) {
            // The file is read only when memory is empty; an empty saved list leaves
            // cachedMessages null.
            cacheDir?.let { dir ->
                val file = File(dir, "cloud_messages.json")
                if (file.exists()) runCatching {
                    val saved = json.decodeFromString(ListSerializer(RemoteMessageDto.serializer()), file.readText())
                    if (saved.isNotEmpty()) {
                        cachedMessages = saved
                        messagesCached = true
                        // Seeding lastFullSync from the file time lets the next fetch be
                        // incremental if the file is under 15 minutes old.
                        versionFlow.value++
                        if (lastFullSync == 0L) lastFullSync = file.lastModified()
                    }
                }
            }
        }
        // Load read states
        if (readStates == null) {
            cacheDir?.let { dir ->
                val file = File(dir, "cloud_reads.json")
                if (file.exists()) runCatching {
                    // A decode failure is swallowed and leaves readStates null.
                    readStates = json.decodeFromString(MapSerializer(String.serializer(), Long.serializer()), file.readText())
                }
            }
        }
        val msgs = cachedMessages
        AppLog.log("cloud", "disk cache ${if (msgs == null) "MISS" else "HIT ${msgs.size} msgs"}, reads=${readStates?.size ?: 0}")
        // With nothing in memory or on disk this returns an empty list and makes no network call.
        return if (msgs != null) buildThreads(msgs, application, readStates ?: emptyMap()) else emptyList()
    }
}
