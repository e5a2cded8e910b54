// Stand-in for the app's backend (the server behind app.callerid.ApiService, whose host is not part
// of the project): an in-memory HTTP server on the JDK's HttpServer with only the endpoints the app
// calls, each working on what it holds. Every endpoint answers 401 without a Bearer token; plans
// and billing answer unpaid. Run on its own with `main` (port argument), or start one in a test.
package backend

import app.dornerex.phone.data.backend.AnnouncementDto
import app.dornerex.phone.data.backend.AnnouncementResponse
import app.dornerex.phone.data.backend.AppVersionResponse
import app.dornerex.phone.data.backend.CallerIdResponse
import app.dornerex.phone.data.backend.CallerLookupInfo
import app.dornerex.phone.data.backend.ContactCardDto
import app.dornerex.phone.data.backend.ContactsSyncRequest
import app.dornerex.phone.data.backend.DeleteMessagesRequest
import app.dornerex.phone.data.backend.DeviceTokenRequest
import app.dornerex.phone.data.backend.DiagReportRequest
import app.dornerex.phone.data.backend.MeResponse
import app.dornerex.phone.data.backend.MediaResponse
import app.dornerex.phone.data.backend.MessagesResponse
import app.dornerex.phone.data.backend.MissedCallDto
import app.dornerex.phone.data.backend.MissedCallsResponse
import app.dornerex.phone.data.backend.MsgsyncStatusResponse
import app.dornerex.phone.data.backend.OkResponse
import app.dornerex.phone.data.backend.ProfileRequest
import app.dornerex.phone.data.backend.ProfileResponse
import app.dornerex.phone.data.backend.ReadStateRequest
import app.dornerex.phone.data.backend.ReadStateResponse
import app.dornerex.phone.data.backend.RemoteMessageDto
import app.dornerex.phone.data.backend.ReplyRequest
import app.dornerex.phone.data.backend.UpgradePreviewResponse
import app.dornerex.phone.data.backend.UpgradeResponse
import app.dornerex.phone.data.backend.UploadMessagesRequest
import app.dornerex.phone.data.backend.UploadMessagesResponse
import app.dornerex.phone.data.backend.VoicemailConfirmResponse
import app.dornerex.phone.data.backend.VoicemailDeliveryRequest
import app.dornerex.phone.data.backend.VoicemailDeliveryResponse
import app.dornerex.phone.data.backend.VoicemailDto
import app.dornerex.phone.data.backend.VoicemailSetupRequest
import app.dornerex.phone.data.backend.VoicemailSetupResponse
import app.dornerex.phone.data.backend.VoicemailStatusResponse
import app.dornerex.phone.data.backend.VoicemailsResponse
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class BackendServer(port: Int = 0) {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    private var firstName: String? = null
    private var lastName: String? = null
    private var email: String? = null
    private val callerNames = HashMap<String, String>()
    private val messages = ArrayList<RemoteMessageDto>()
    private val media = HashMap<String, Pair<String, ByteArray>>()
    private val voicemails = LinkedHashMap<String, VoicemailDto>()
    private val missedCalls = ArrayList<MissedCallDto>()
    private var voicemailStatus = VoicemailStatusResponse()
    private val voicemailSetups = ArrayList<VoicemailSetupRequest>()
    private var cardEntryOffered = false
    private var announcement: AnnouncementDto? = null
    private var appVersion = AppVersionResponse()
    private var msgsyncStatus = MsgsyncStatusResponse()
    private val deviceTokens = LinkedHashMap<String, String>()
    private val reads = HashMap<String, Long>()
    private val diagReports = ArrayList<DiagReportRequest>()
    private var contacts = emptyList<ContactCardDto>()
    private val revokedTokens = HashSet<String>()
    private val tokensSeen = ArrayList<String?>()
    private var nextId = 1

    /** Called with a rejected token before its 401 is sent. */
    @Volatile var onUnauthorized: ((String) -> Unit)? = null

    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        http.createContext("/") { ex -> ex.use { handle(it) } }
    }

    fun start(): BackendServer = apply { http.start() }
    fun stop() = http.stop(0)

    // Data put in by the start and the tests.
    @Synchronized fun setCallerName(number: String, name: String) { callerNames[digits(number)] = name }
    @Synchronized fun setAnnouncement(value: AnnouncementDto?) { announcement = value }
    @Synchronized fun setAppVersion(value: AppVersionResponse) { appVersion = value }
    @Synchronized fun setMsgsyncStatus(value: MsgsyncStatusResponse) { msgsyncStatus = value }
    @Synchronized fun addVoicemail(value: VoicemailDto) { voicemails[value.voicemailId] = value }
    /** The mailbox as the server reports it; only a test sets it active (setup itself needs payment). */
    @Synchronized fun setVoicemailStatus(value: VoicemailStatusResponse) { voicemailStatus = value }
    /**
     * Lets start-setup hand out a card-entry secret, as a billing service does for a card to be
     * added; only a test calls it. It pays nothing: card entry's stand-in takes no card, and confirm
     * answers ok only for a mailbox that a test made active.
     */
    @Synchronized fun offerCardEntry() { cardEntryOffered = true }
    /** The voicemail setups the app asked to start, in order. */
    @Synchronized fun voicemailSetups(): List<VoicemailSetupRequest> = ArrayList(voicemailSetups)
    @Synchronized fun addMissedCall(value: MissedCallDto) { missedCalls += value }
    /** The server stops accepting [token], as it would for a signed-out or expired session. */
    @Synchronized fun revokeToken(token: String) { revokedTokens += token }
    /** Push tokens held, token to platform. */
    @Synchronized fun deviceTokens(): Map<String, String> = LinkedHashMap(deviceTokens)
    @Synchronized fun diagReports(): List<DiagReportRequest> = ArrayList(diagReports)
    /** The contacts the phone last sent. */
    @Synchronized fun contacts(): List<ContactCardDto> = contacts
    /** The Bearer token of each request received, in order (null when none was sent). */
    @Synchronized fun tokensSeen(): List<String?> = ArrayList(tokensSeen)

    private fun handle(ex: HttpExchange) {
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()?.ifEmpty { null }
        val rejected = synchronized(this) {
            tokensSeen += token
            token == null || token in revokedTokens
        }
        if (rejected) {
            if (token != null) onUnauthorized?.invoke(token)
            return send(ex, 401, """{"error":"unauthorized"}""")
        }
        val path = ex.requestURI.rawPath.trimStart('/')
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val body = ex.requestBody.readBytes()
        try {
            synchronized(this) { route(ex, ex.requestMethod, path, query, body) }
        } catch (e: SerializationException) {
            send(ex, 400, """{"error":"bad request"}""")
        } catch (e: IllegalArgumentException) {
            send(ex, 400, """{"error":"bad request"}""")
        }
    }

    private fun route(ex: HttpExchange, method: String, path: String, query: Map<String, String>, body: ByteArray) {
        val segments = path.split('/').map { URLDecoder.decode(it, "UTF-8") }
        when {
            method == "GET" && path == "api/me" -> reply(ex, MeResponse.serializer(), me())
            method == "POST" && path == "api/me/profile" -> {
                val req = read(ProfileRequest.serializer(), body)
                firstName = req.firstName
                lastName = req.lastName
                email = req.email
                reply(ex, ProfileResponse.serializer(), ProfileResponse(true, fullName().orEmpty(), req.email))
            }
            // No payment is taken here, so the plan stays where it is.
            method == "POST" && path == "api/me/upgrade" ->
                reply(ex, UpgradeResponse.serializer(), UpgradeResponse(false, voicemailStatus.plan))
            method == "GET" && path == "api/me/upgrade/preview" ->
                reply(ex, UpgradePreviewResponse.serializer(), UpgradePreviewResponse(amount = voicemailStatus.proPriceMonthlyCents))
            method == "GET" && path == "api/app/caller-id" ->
                reply(ex, CallerIdResponse.serializer(), CallerIdResponse(callerNames[digits(query["number"].orEmpty())]))
            method == "GET" && path == "api/app/messages" -> {
                val since = query["since"]?.toLong()
                val limit = query["limit"]?.toInt() ?: Int.MAX_VALUE
                val list = messages.filter { since == null || it.sentAt > since }.sortedBy { it.sentAt }.takeLast(limit)
                reply(ex, MessagesResponse.serializer(), MessagesResponse(list))
            }
            method == "POST" && path == "api/app/messages" -> {
                var stored = 0
                for (m in read(UploadMessagesRequest.serializer(), body).messages) {
                    if (m.appMessageId != null && messages.any { it.appMessageId == m.appMessageId }) continue
                    messages += RemoteMessageDto(
                        "msg${nextId++}", m.direction, m.counterparty, m.body, m.sentAt, m.appMessageId,
                        m.mediaPath?.let { "api/app/media/$it" }, m.mediaType, m.groupKey, m.participants,
                    )
                    stored++
                }
                reply(ex, UploadMessagesResponse.serializer(), UploadMessagesResponse(true, stored))
            }
            method == "POST" && path == "api/app/messages/delete" -> {
                val req = read(DeleteMessagesRequest.serializer(), body)
                messages.removeAll { it.appMessageId in req.appMessageIds || it.id in req.appMessageIds || it.counterparty in req.counterparties }
                ok(ex, true)
            }
            method == "POST" && path == "api/app/reply" -> {
                val req = read(ReplyRequest.serializer(), body)
                if (req.mediaPath != null && req.mediaPath !in media) return ok(ex, false)
                messages += RemoteMessageDto(
                    "msg${nextId++}", "outbound", req.conversationWith, req.body, System.currentTimeMillis(), null,
                    req.mediaPath?.let { "api/app/media/$it" }, req.mimeType, null, req.groupParticipants?.joinToString(","),
                )
                ok(ex, true)
            }
            method == "POST" && path == "api/app/media" -> {
                val id = "media${nextId++}"
                media[id] = (ex.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream") to body
                reply(ex, MediaResponse.serializer(), MediaResponse(true, id))
            }
            method == "GET" && segments.size == 4 && path.startsWith("api/app/media/") -> {
                val (type, bytes) = media[segments[3]] ?: return send(ex, 404, """{"error":"not found"}""")
                send(ex, 200, bytes, type)
            }
            method == "GET" && path == "api/me/missed-calls" ->
                reply(ex, MissedCallsResponse.serializer(), MissedCallsResponse(missedCalls.toList()))
            method == "GET" && path == "api/me/voicemails" ->
                reply(ex, VoicemailsResponse.serializer(), VoicemailsResponse(voicemails.values.toList()))
            method == "DELETE" && segments.size == 4 && path.startsWith("api/app/voicemails/") ->
                ok(ex, voicemails.remove(segments[3]) != null)
            method == "POST" && segments.size == 5 && path.startsWith("api/app/voicemails/") -> {
                val vm = voicemails[segments[3]] ?: return ok(ex, false)
                when (segments[4]) {
                    "save" -> voicemails[vm.voicemailId] = vm.copy(saved = query["saved"].toBoolean())
                    "read" -> voicemails[vm.voicemailId] = vm.copy(read = query["read"].toBoolean())
                    else -> return send(ex, 404, """{"error":"not found"}""")
                }
                ok(ex, true)
            }
            method == "GET" && path == "api/app/voicemail/status" ->
                reply(ex, VoicemailStatusResponse.serializer(), voicemailStatus)
            method == "POST" && path == "api/app/voicemail/delivery" -> {
                val mode = read(VoicemailDeliveryRequest.serializer(), body).deliveryMode
                // Text delivery needs a plan that allows it.
                val allowed = mode == "app" || (mode == "text" && voicemailStatus.canUseText)
                if (allowed) voicemailStatus = voicemailStatus.copy(deliveryMode = mode)
                reply(ex, VoicemailDeliveryResponse.serializer(), VoicemailDeliveryResponse(allowed))
            }
            // Billing is not available here: setup answers 402, payment required, unless a test has
            // let it hand out a card-entry secret.
            method == "POST" && path == "api/app/voicemail/start-setup" -> {
                voicemailSetups += read(VoicemailSetupRequest.serializer(), body)
                if (!cardEntryOffered) return send(ex, 402, """{"error":"payment required"}""")
                val id = nextId++
                reply(ex, VoicemailSetupResponse.serializer(), VoicemailSetupResponse("cus_$id", "ek_$id", "seti_${id}_secret"))
            }
            // No card is ever added here, so a setup is confirmed only for a mailbox a test made active.
            method == "POST" && path == "api/app/voicemail/confirm" ->
                reply(ex, VoicemailConfirmResponse.serializer(), VoicemailConfirmResponse(voicemailStatus.active))
            method == "GET" && path == "api/app/announcement" ->
                reply(ex, AnnouncementResponse.serializer(), AnnouncementResponse(announcement))
            method == "GET" && path == "api/app/msgsync-status" ->
                reply(ex, MsgsyncStatusResponse.serializer(), msgsyncStatus)
            method == "GET" && path == "api/app/version" ->
                reply(ex, AppVersionResponse.serializer(), appVersion)
            method == "POST" && path == "api/app/device-token" -> {
                val req = read(DeviceTokenRequest.serializer(), body)
                deviceTokens[req.token] = req.platform
                ok(ex, true)
            }
            method == "POST" && path == "api/app/device-token/remove" -> {
                val req = read(DeviceTokenRequest.serializer(), body)
                ok(ex, deviceTokens.remove(req.token) != null)
            }
            method == "GET" && path == "api/app/read-state" ->
                reply(ex, ReadStateResponse.serializer(), ReadStateResponse(HashMap(reads)))
            method == "POST" && path == "api/app/read-state" -> {
                val req = read(ReadStateRequest.serializer(), body)
                // A group's read state goes under "g:" and its key, as the app reads it.
                reads[req.groupKey?.let { "g:$it" } ?: req.counterparty] = req.at ?: System.currentTimeMillis()
                ok(ex, true)
            }
            // The phone sends its whole list each time; it replaces the one held.
            method == "POST" && path == "api/app/contacts" -> {
                contacts = read(ContactsSyncRequest.serializer(), body).contacts
                ok(ex, true)
            }
            method == "POST" && path == "api/app/diag" -> {
                diagReports += read(DiagReportRequest.serializer(), body)
                ok(ex, true)
            }
            else -> send(ex, 404, """{"error":"not found"}""")
        }
    }

    private fun fullName(): String? = listOfNotNull(firstName, lastName).joinToString(" ").trim().ifEmpty { null }

    private fun me() = MeResponse(
        profileComplete = !firstName.isNullOrBlank() && !lastName.isNullOrBlank() && !email.isNullOrBlank(),
        firstName = firstName,
        lastName = lastName,
        displayName = fullName(),
        email = email,
        // Caller lookup is a paid feature.
        callerLookup = CallerLookupInfo(available = false, enabled = false),
    )

    /** Digits only, the last ten of them, as the app keys numbers: "+1 555 123 4567" gives 5551234567. */
    private fun digits(number: String) = number.filter { it.isDigit() }.takeLast(10)

    private fun <T> read(serializer: KSerializer<T>, body: ByteArray): T = json.decodeFromString(serializer, body.decodeToString())

    private fun <T> reply(ex: HttpExchange, serializer: KSerializer<T>, value: T) =
        send(ex, 200, json.encodeToString(serializer, value))

    private fun ok(ex: HttpExchange, ok: Boolean) = reply(ex, OkResponse.serializer(), OkResponse(ok))

    private fun send(ex: HttpExchange, code: Int, body: String) = send(ex, code, body.encodeToByteArray(), "application/json")

    private fun send(ex: HttpExchange, code: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Runs the stand-in on 127.0.0.1 at the given port (default 8080) until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer(args.firstOrNull()?.toInt() ?: 8080).start()
            println("backend stand-in listening on ${server.baseUrl}")
        }
    }
}
