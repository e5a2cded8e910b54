/*
 * A single class whose integer mode, fixed by whichever constructor runs, decides what the three
 * untyped slots primary, source and owner and the flag dirty hold. Modes include an HTTP exchange
 * wrapper (8), payment and setup intent parsers (11, 12), a stream-owner wrapper that caches
 * HolderTask objects (0), a change tracker over parallel arrays (5), a messaging auto-init reader
 * (1), a disk cache editor (4) and a spatializer listener holder (6). Each method casts the slots
 * to the types its mode stores. Calling a method on a holder built for another mode fails with
 * ClassCastException, so callers must pair methods with the constructor they used.
 */
package app.payments.net

import app.audio.SpatializerClient
import app.audio.SpatializerListener
import app.cache.CacheEntry
import app.cache.CacheWriter
import app.cache.DiskCache
import app.firebase.events.TaskScheduler
import app.firebase.subscribe.EventSubscriber
import app.http.HttpRequest
import app.http.HttpResponse
import app.http.ResponseCallback
import app.http.call.ActiveConnection
import app.http.call.CallFinder
import app.http.call.CallState
import app.http.call.ResponseSource
import app.http.codec.Exchange
import app.http.codec.ResponseBodyHolder
import app.http.upgrade.UpgradeStreams
import app.ui.BufferSupport
import app.json.JsonFields
import app.media.compat.AudioServices
import app.media.dispatch.ListenerDispatcher
import app.media.exec.HandlerExecutor
import app.media.extract.RequestPayload
import app.media.extract.ResponseStream
import app.media.extract.StreamOwner
import app.media.track.PlaybackListener
import app.media.util.Checks
import app.media.util.HandlerFactory
import app.media.util.HandlerQueue
import app.metadata.MetadataStore
import app.metadata.keys.BufferPool
import app.parcel.DeferredTask
import app.payments.intent.CaptureMode
import app.payments.intent.IntentResult
import app.payments.intent.PaymentMode
import app.payments.intent.SetupIntentResult
import app.payments.intent.SetupMode
import app.payments.model.PaymentModel
import app.payments.parser.JsonLists
import app.payments.parser.JsonParser
import app.ui.node.NodeOwner
import app.ui.state.StateHolder
import app.ui.state.StateScope
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.Spatializer
import android.os.BaseBundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import com.google.firebase.messaging.FirebaseMessaging
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.SocketException
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// The marker only tells this constructor apart from the one taking an array size.
class ResponseHolder(val mode: Int, @Suppress("UNUSED_PARAMETER") marker: Byte) : StreamOwner, JsonParser {
    /**
     * Holds the call state in mode 8, the wrapped StreamOwner in mode 0, the long array in mode 5,
     * the cache entry in mode 4 and the spatializer in mode 6.
     */
    var primary: Any? = null
    var source: Any? = null
    var owner: Any? = null
    /**
     * Its meaning depends on the mode: a recorded failure in mode 8, "already initialized" in mode
     * 1, "values changed" in mode 5, and "a non-3 track was requested" in mode 0.
     */
    var dirty: Boolean = false

    /**
     * The init block runs before any secondary constructor body. Only mode 10 gets default
     * contents here; every other mode starts with null slots and dirty false until its constructor
     * body fills them.
     */
    init {
        when (mode) {
            10 -> {
                primary = Any()
                source = ArrayList<Any>()
                owner = ArrayList<Any>()
                dirty = true
            }
        }
    }

    /**
     * Mode 11: owner is a function returning a Long, invoked once per parse, and primary is passed
     * through as the first field of the result.
     */
    constructor(primary: String?, paymentMode: PaymentMode, dirty: Boolean, owner: () -> Long) : this(11, 0) {
        this.primary = primary
        this.source = paymentMode
        this.dirty = dirty
        this.owner = owner
    }

    constructor(primary: String?, setupMode: SetupMode, dirty: Boolean, owner: () -> Long) : this(12, 0) {
        this.primary = primary
        this.source = setupMode
        this.dirty = dirty
        this.owner = owner
    }

    /**
     * Mode 8: primary is the call, source the finder and owner the codec that every network method
     * below talks to.
     */
    constructor(call: CallState, finder: CallFinder, codec: Exchange) : this(8, 0) {
        this.primary = call
        this.source = finder
        this.owner = codec
    }

    /**
     * Mode 0: owner starts as an empty SparseArray that track fills with one HolderTask per id of
     * type 3.
     */
    constructor(buffer: StreamOwner, policy: ThreadPolicy) : this(0, 0) {
        this.primary = buffer
        this.source = policy
        this.owner = SparseArray<HolderTask>()
    }

    /**
     * Mode 3: owner is a handler on the first looper, while the dispatcher in source posts to the
     * second looper.
     */
    constructor(context: Context, looper: Looper, looper1: Looper, any: PlaybackListener, any2: HandlerFactory) : this(3, 0) {
        this.primary = context.applicationContext
        this.owner = any2.createHandler(looper, null)
        this.source = ListenerDispatcher(this, any2.createHandler(looper1, null), any)
    }

    /**
     * Mode 7: the pool size follows the flag, 8192 when internal is true and 1024 otherwise; the
     * markable reference starts unmarked.
     */
    constructor(trustRooter: MetadataStore, internal: Boolean) : this(7, 0) {
        this.owner = trustRooter
        this.source = AtomicReference<Any?>(null)
        this.dirty = internal
        val bool = BufferPool(if (internal) 8192 else 1024)
        this.primary = AtomicMarkableReference(bool, false)
    }

    constructor(state: StateHolder, node: NodeOwner, scope: StateScope) : this(2, 0) {
        this.primary = state
        this.source = node
        this.owner = scope
        this.dirty = true
    }

    /**
     * Mode 5: three parallel arrays of the same size; dirty stays false, so computeChanges returns
     * null until something sets it.
     */
    constructor(size: Int) : this(5, 0) {
        this.primary = LongArray(size)
        this.source = BooleanArray(size)
        this.owner = IntArray(size)
    }

    constructor(e: FirebaseMessaging, subscriber: EventSubscriber) : this(1, 0) {
        this.owner = e
        this.primary = subscriber
    }

    /**
     * Mode 4: a per-value written flag array is allocated only for an entry that is not yet
     * readable; for a readable entry source stays null.
     */
    constructor(any: DiskCache, any2: CacheEntry) : this(4, 0) {
        this.owner = any
        this.primary = any2
        this.source = if (any2.readable) null else BooleanArray(any.valueCount)
    }

    /**
     * Mode 6: with a null context, no audio manager, or disabled set to true, every slot is null
     * and dirty is false. Otherwise dirty records whether immersive audio is supported, and the
     * listener is registered through a handler on the calling thread's looper, so that thread must
     * have one.
     */
    constructor(context: Context?, client: SpatializerClient, disabled: Boolean?) : this(6, 0) {
        val manager: AudioManager? = if (context == null) null else AudioServices.audioManager(context)
        if (manager != null && (disabled == null || !disabled)) {
            val spatializer: Spatializer = manager.spatializer
            this.primary = spatializer
            this.dirty = spatializer.immersiveAudioLevel != 0
            val listener = SpatializerListener(client)
            this.owner = listener
            val looper = Looper.myLooper()
            Checks.requireNonNull(looper)
            val handler = Handler(looper!!)
            this.source = handler
            spatializer.addOnSpatializerStateChangedListener(HandlerExecutor(handler, 0), listener)
        } else {
            this.primary = null
            this.dirty = false
            this.source = null
            this.owner = null
        }
    }

    companion object {
        const val KEY_AUTO_INIT_ENABLED = "auto_init"

        // Bits 4 and 8 of mask leave the matching completion flag at its default, false.
        @JvmStatic
        fun bodyComplete(holder: ResponseHolder, isResponse: Boolean, e: IOException?, mask: Int): IOException? {
            // Each flag is combined with isResponse so that only one side is reported. For
            // example, mask 0 with isResponse true passes false, false, true, true, while mask 4
            // with isResponse true passes false, false, false, true. Any failure is recorded on
            // the connection before the call state is told.
            val responseDone = (mask and 4) == 0
            val requestDone = (mask and 8) == 0
            if (e != null) {
                holder.noteFailure(e)
            }
            return (holder.primary as CallState).exchangeMessageDone(
                holder,
                requestDone && !isResponse,
                responseDone && !isResponse,
                responseDone && isResponse,
                requestDone && isResponse,
                e
            )
        }
    }

    /**
     * Passing true tells the cache that this edit succeeded.
     */
    fun commit() {
        DiskCache.completeEdit(this.owner as DiskCache, this, true)
    }

    /**
     * Fails when the exchange's connection is not an ActiveConnection.
     */
    fun getRealConnection(): ActiveConnection {
        val e = (this.owner as Exchange).connection()
        return e as? ActiveConnection ?: throw IllegalStateException("no connection for CONNECT tunnels")
    }

    /**
     * Mode 11 selects the payment parser; every other mode, 12 included, falls through to the
     * setup parser.
     */
    @Throws(JSONException::class)
    override fun parseIntent(obj: JSONObject): PaymentModel {
        return when (mode) {
            11 -> parseStripeIntent(obj)
            else -> parseSetupIntent(obj)
        }
    }

    /**
     * For each index it writes 1 when the value just became positive, 2 when it stopped being
     * positive and 0 when nothing changed, then stores the new state. For example, values [5, 0]
     * with previous flags [false, true] give [1, 2]. The clone keeps callers from changing the
     * internal array, and clearing dirty makes the next call return null until dirty is set again.
     */
    fun computeChanges(): IntArray? {
        synchronized(this) {
            if (dirty) {
                val arr = primary as LongArray
                var i = 0

                for (x in arr) {
                    val wasPositive = source as BooleanArray
                    val isPositive = x > 0

                    if (isPositive != wasPositive[i]) {
                        val changes = owner as IntArray
                        changes[i] = if (isPositive) 1 else 2
                    } else {
                        val changes = owner as IntArray
                        changes[i] = 0
                    }

                    wasPositive[i] = isPositive
                    i++
                }

                dirty = false
                return (owner as IntArray).clone()
            }
            return null
        }
    }

    /**
     * dirty acts as a run-once guard. When neither the preferences nor the manifest give a value,
     * a subscriber is attached to the scheduler's default executor.
     */
    @Synchronized fun ensureInitialized() {
        if (dirty) return
        source = readAutoInitFlag()
        if (source == null) {
            val scheduler = primary as TaskScheduler
            scheduler.subscribe(scheduler.defaultExecutor, ActionHandler(5))
        }
        dirty = true
    }

    override fun sendRequest(z: RequestPayload) {
        (primary as StreamOwner).sendRequest(z)
    }

    /**
     * A stored flag wins; when none was found, the app's enabled-by-default value is used.
     */
    @Synchronized fun isAutoInitEnabled(): Boolean {
        ensureInitialized()
        return (source as Boolean?) ?: (owner as FirebaseMessaging).a.isEnabledByDefault()
    }

    /**
     * Runs under the cache's lock and only for the entry's current editor; any other caller gets
     * IllegalStateException. A new entry has value 0 marked as written. If the file cannot be
     * opened, the directory is created and the open is tried once more. A second failure returns
     * the discarding stream, so writes are dropped instead of throwing.
     */
    fun openOutputStream(): OutputStream {
        var simulatedOffset: FileOutputStream?
        synchronized(this.owner as DiskCache) {
            val entry = primary as CacheEntry
            if (entry.currentEditor !== this@ResponseHolder) {
                throw IllegalStateException()
            }
            if (!entry.readable) {
                (source as BooleanArray)[0] = true
            }
            val f2: File = entry.dirtyFile(0)
            simulatedOffset = try {
                FileOutputStream(f2)
            } catch (e : FileNotFoundException) {
                (owner as DiskCache).directory.mkdirs()
                try {
                    FileOutputStream(f2)
                } catch (e1: FileNotFoundException) {
                    return DiskCache.DISCARDING_STREAM
                }
            }
            return CacheWriter(this@ResponseHolder, simulatedOffset!!)
        }
    }

    /**
     * Any IOException is recorded through noteFailure before it is rethrown, so the connection
     * learns of the failure even when the caller handles it.
     */
    @Throws(IOException::class)
    fun openResponseBody(g: HttpRequest): ResponseBodyHolder {
        try {
            val contentType = g.headers.get("Content-Type")
            val b2 = (owner as Exchange).contentLength(g)
            val httpEntity = (owner as Exchange).openResponseBodySource(g)
            val responseSource = ResponseSource(this, httpEntity, b2, false)
            return ResponseBodyHolder(contentType, b2, BufferSupport.bufferSource(responseSource))
        } catch (e: IOException) {
            noteFailure(e)
            throw e
        }
    }

    /**
     * Type names and funding sources are lowercased with Locale.ROOT, so the result does not
     * depend on the device locale. A missing link_funding_sources array yields an empty list. The
     * capture type ordinal maps 0, 1 and 2 to Automatic, AutomaticAsync and Manual, and any other
     * ordinal throws.
     */
    @Throws(JSONException::class)
    fun parseStripeIntent(obj: JSONObject): IntentResult {
        val paymentMethodTypes = JsonLists.stringList(obj.optJSONArray("payment_method_types"))
        val unactivatedTypes = JsonLists.stringList(obj.optJSONArray("unactivated_payment_method_types"))
            .map { it.lowercase(Locale.ROOT) }
        val array: JSONArray? = obj.optJSONArray("link_funding_sources")
        val fundingSources = if (array != null) {
            (0 until array.length()).map { array.getString(it) }
        } else {
            emptyList()
        }
        val linkFundingSources = fundingSources.map { it.lowercase(Locale.ROOT) }
        val countryCode = JsonFields.optString(obj, "country_code")
        val paymentMode = source as PaymentMode
        val captureMode = when (paymentMode.captureType.ordinal) {
            0 -> CaptureMode.Automatic
            1 -> CaptureMode.AutomaticAsync
            2 -> CaptureMode.Manual
            else -> throw NoWhenBranchMatchedException()
        }
        @Suppress("UNCHECKED_CAST")
        val time = (owner as () -> Long).invoke()
        return IntentResult(
            primary as String?,
            paymentMethodTypes,
            paymentMode.amount,
            captureMode,
            countryCode,
            time,
            paymentMode.currency,
            dirty,
            paymentMode.usage,
            unactivatedTypes,
            linkFundingSources,
            13494424
        )
    }

    /**
     * After the wrapped owner flushes, the cached tasks are flagged only if a track of a type
     * other than 3 has been requested since construction.
     */
    override fun flushPending() {
        val streamOwner : StreamOwner = primary as StreamOwner
        streamOwner.flushPending()
        if (dirty) {
            for (i in 0 until (owner as SparseArray<Any>).size()) {
                ((owner as SparseArray<Any>).valueAt(i) as HolderTask).flushRequested = true
            }
        }
    }

    /**
     * Same list handling as parseStripeIntent, but the result has no amount, currency or capture
     * mode, only the setup usage.
     */
    @Throws(JSONException::class)
    fun parseSetupIntent(obj: JSONObject): SetupIntentResult {
        val paymentMethodTypes = JsonLists.stringList(obj.optJSONArray("payment_method_types"))
        val unactivatedTypes = JsonLists.stringList(obj.optJSONArray("unactivated_payment_method_types"))
            .map { it.lowercase(Locale.ROOT) }
        val array: JSONArray? = obj.optJSONArray("link_funding_sources")
        val fundingSources = if (array != null) {
            (0 until array.length()).map { array.getString(it) }
        } else {
            emptyList()
        }
        val linkFundingSources = fundingSources.map { it.lowercase(Locale.ROOT) }
        val countryCode = JsonFields.optString(obj, "country_code")
        @Suppress("UNCHECKED_CAST")
        val time = (owner as () -> Long).invoke()
        val usage = (source as SetupMode).usage
        return SetupIntentResult(
            primary as String?,
            time,
            countryCode,
            dirty,
            paymentMethodTypes,
            usage,
            unactivatedTypes,
            linkFundingSources
        )
    }

    /**
     * Looks first in the messaging shared preferences, then in the manifest metadata. It returns
     * null when neither has the key or the package lookup throws NameNotFoundException, and
     * ensureInitialized treats that null as "not configured".
     */
    fun readAutoInitFlag(): Boolean? {
        val app = (this.owner as FirebaseMessaging).a
        app.checkActive()
        val context: Context = app.context
        val sharedPreferences: SharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0)
        if (sharedPreferences.contains(KEY_AUTO_INIT_ENABLED)) {
            return sharedPreferences.getBoolean(KEY_AUTO_INIT_ENABLED, false)
        }
        try {
            val packageManager: PackageManager? = context.packageManager
            if (packageManager != null) {
                val applicationInfo: ApplicationInfo? =
                    packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                if (applicationInfo != null) {
                    val metaData: BaseBundle? = applicationInfo.metaData
                    if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                        return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled")
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return null
    }

    /**
     * Tracks of type 3 are created once per id and wrapped in a HolderTask with the stored policy,
     * so a repeated id returns the same object. Other types go straight to the wrapped owner and
     * set dirty, which flushPending later checks.
     */
    override fun track(i: Int, i1: Int): ResponseStream {
        val streamOwner : StreamOwner = primary as StreamOwner
        if (i1 != 3) {
            dirty = true
            return streamOwner.track(i, i1)
        }

        @Suppress("UNCHECKED_CAST")
        val q1: SparseArray<HolderTask> = owner as SparseArray<HolderTask>

        val existing: HolderTask? = q1.get(i)
        if (existing != null) return existing
        val created = HolderTask(
            streamOwner.track(i, i1),
            source as ThreadPolicy
        )
        q1.put(i, created)
        return created
    }

    /**
     * The codec may return null; a non-null response is linked back to this holder. Failures are
     * recorded and rethrown.
     */
    @Throws(IOException::class)
    fun getResponse(z: Boolean): HttpResponse? {
        try {
            var responseFetch = (owner as Exchange).readResponseHeaders(z)
            responseFetch?.holder = this
            return responseFetch
        } catch (e: IOException) {
            noteFailure(e)
            throw e
        }
    }

    /**
     * Posts at most once per dirty period, because dirty is cleared after the post and must be set
     * again before another post.
     */
    fun scheduleRetry() {
        if (!dirty) return
        (owner as HandlerQueue).post(DeferredTask(this, 10))
        dirty = false
    }

    /**
     * Marks this holder as failed and reports the exception against its call to the connection.
     */
    fun noteFailure(e: IOException) {
        dirty = true
        (owner as Exchange).connection().trackFailure(primary as CallState, e)
    }

    /**
     * The steps run in order: end the call's timeout once, then, under the call's lock, require an
     * active exchange with neither body open, no cancellation and expectMore set. It then marks
     * both bodies open so the call treats the streams as in use. Each failed check throws
     * IllegalStateException.
     */
    @Throws(SocketException::class)
    fun acquireWebSocket(): UpgradeStreams {
        check(!(primary as CallState).exitedEarly)
        (primary as CallState).exitedEarly = true
        (primary as CallState).timeout.exit()
        synchronized(primary as CallState) {
            check((primary as CallState).activeExchange != null)
            check(!(primary as CallState).requestOpen && !(primary as CallState).responseOpen)
            check(!(primary as CallState).canceled)
            check((primary as CallState).expectMore)
            (primary as CallState).expectMore = false
            (primary as CallState).requestOpen = true
            (primary as CallState).responseOpen = true
        }
        // A zero socket timeout means reads never time out, and noNewExchanges stops the
        // connection from being used for another call.
        val realConnection = (owner as Exchange).connection() as ActiveConnection
        realConnection.socket.soTimeout = 0
        realConnection.noNewExchanges()
        return UpgradeStreams(this)
    }

    /**
     * A header write failure is recorded on the connection before it propagates.
     */
    @Throws(IOException::class)
    fun enqueueCall(b: ResponseCallback) {
        try {
            (owner as Exchange).writeRequestHeaders(b)
        } catch (e: IOException) {
            noteFailure(e)
            throw e
        }
    }
}
