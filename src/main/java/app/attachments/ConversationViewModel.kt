package app.attachments

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Telephony
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.contacts2.ContactCache
import app.defaults.MmsSender
import app.messages.ThreadMessageCache
import app.sms.Message
import app.sms.MessageSender
import app.phone.runtime.ChangeObserver
import app.sms.Conversation
import app.sms.Draft
import app.sms.ReadTracker
import app.sms.SmsMmsReader
import app.sync.MessageSync
import comparators.FieldComparator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class ConversationViewModel(app: Application) : AndroidViewModel(app) {

    val repository = SmsMmsReader(app)
    private val resolver = app.contentResolver

    val conversations = MutableStateFlow<List<Conversation>>(emptyList())
    val conversationsFlow = conversations.asStateFlow()
    val loading = MutableStateFlow(false)
    val loadingFlow = loading.asStateFlow()
    val refreshSignal = MutableStateFlow<Set<Long>>(emptySet())
    val refreshSignalFlow = refreshSignal.asStateFlow()
    var refreshJob: Job? = null
    var job: Job? = null
    var lastRefresh = 0L

    // The open thread of ConversationScreen.
    val messages = MutableStateFlow<List<Message>>(emptyList())
    val loadedThreadId = MutableStateFlow(-1L)
    val isSending = MutableStateFlow(false)
    val isLoading = MutableStateFlow(false)
    // Index of the list item the thread opens at; 0 is the newest.
    val scrollTarget = MutableStateFlow(0)
    private var threadAddress = ""
    // The thread last asked for by load(), set before its messages arrive.
    private var openThreadId = -1L
    // How many loads have started; each is numbered by it.
    private var loads = 0

    private val observer = ChangeObserver(
        viewModel = this,
        handler = Handler(Looper.getMainLooper()),
        delayMs = 4
    )

    init {
        // A registration failure is swallowed so construction and the first refresh still go
        // ahead.
        runCatching {
            resolver.registerContentObserver(Telephony.MmsSms.CONTENT_URI, true, observer)
        }

        refreshConversations()

        viewModelScope.launch {
            delayedRefreshTask(this@ConversationViewModel)
        }
    }

    fun refreshConversations() {
        viewModelScope.launch {
            ConversationRefresher(this@ConversationViewModel)()
            reloadThread()
        }
    }

    // Loads the inbox the first time it is shown; a list already loaded is kept.
    fun load() {
        viewModelScope.launch(block = EmptyListRefresh(this, null) as suspend CoroutineScope.() -> Unit)
    }

    // Publishes, after a short pause, the ids of the threads whose texts contain [query].
    suspend fun search(query: String) {
        ThreadLoader(this, query)()
    }

    // Deletes the threads with [ids] and their drafts, then reloads the list.
    fun deleteConversations(ids: Collection<Long>) {
        viewModelScope.launch {
            deleteThreads(getApplication(), ids)
            refreshConversations()
        }
    }

    // Loads the newest page of [threadId]; the provider's changes reload it while it is open.
    suspend fun load(threadId: Long, address: String, isGroup: Boolean) {
        threadAddress = address
        openThreadId = threadId
        isLoading.value = true
        val load = ++loads
        val loaded = withContext(Dispatchers.IO) { loadThreadMessages(repository, threadId, 50) }
        // Loads overlap (the screen's, the provider's changes, sends): only the last one started
        // read the provider after every change so far, and an earlier one never overwrites it.
        if (load != loads) return
        messages.value = loaded
        loadedThreadId.value = threadId
        ThreadMessageCache.messagesByThread[threadId] = loaded
        isLoading.value = false
    }

    private suspend fun reloadThread() {
        // The thread asked for, so that a change while its first page loads is not lost.
        val id = openThreadId
        if (id >= 0L) load(id, threadAddress, false)
    }

    // Marks the open thread read up to now, so the inbox shows it without an unread count.
    fun markRead(shown: List<Message>) {
        // The screen may show the thread's cached messages before load() has read them.
        val id = openThreadId
        if (id < 0L || shown.none { it.incoming }) return
        ReadTracker.markAsRead(getApplication(), id)
        // The cloud's copy of the thread is read too.
        viewModelScope.launch { MessageSync(getApplication()).postReadState(threadAddress) }
        refreshConversations()
    }

    fun deleteConversation() {
        deleteConversations(listOf(loadedThreadId.value))
    }

    fun deleteMessages(selected: List<Message>) {
        viewModelScope.launch {
            repository.deleteMessagesSuspend(selected)
            reloadThread()
            // Their cloud copies go too, under the ids the paged screen's SendMessagesJob deletes.
            MessageSync(getApplication()).deleteSynced(selected.map { (if (it.isMms) "mms-" else "sms-") + it.id }, emptyList())
        }
    }

    suspend fun sendImage(context: Context, image: Bitmap, text: String, recipients: List<String>) {
        sending {
            if (!MmsSender.sendImage(context, recipients, text, image)) showToast(context, "❌ Photo didn't send — please try again.")
        }
    }

    suspend fun sendVoiceNote(context: Context, file: File, recipients: List<String>) {
        sending {
            if (!MmsSender.sendVoiceNote(context, recipients, file, "audio/mp4")) showToast(context, "❌ Voice message didn't send — please try again.")
        }
    }

    // Sends a failed message again, to the open thread's address; the copy sent replaces it.
    suspend fun retry(context: Context, message: Message) {
        resend(context, message, threadAddress, replaces = message)
    }

    // A photo goes through PhotoForwarder, as a picture with its caption; [pager] sends the text of
    // one whose picture can't be read.
    suspend fun forward(context: Context, message: Message, number: String, pager: ConversationViewModel2) {
        val image = message.imageUri ?: return resend(context, message, number)
        sending { PhotoForwarder(context, image, number, message, pager)() }
        reloadThread()
    }

    private suspend fun resend(context: Context, message: Message, to: String, replaces: Message? = null) {
        sending {
            val media = message.imageUri ?: message.audioUri
            val sent = if (media != null) {
                MessageSender.sendAttachment(context, Uri.parse(media), listOf(to))
                    .also { if (!it) showToast(context, "❌ Message didn't send — please try again.") }
            } else {
                repository.fetchMessages(to, message.body)
                true
            }
            // The failed row goes once its message is sent again, so the thread shows it once.
            if (sent && replaces != null) repository.deleteMessagesSuspend(listOf(replaces))
        }
        reloadThread()
    }

    private suspend fun sending(block: suspend () -> Unit) {
        isSending.value = true
        try {
            withContext(Dispatchers.IO) { block() }
        } finally {
            isSending.value = false
        }
    }

    override fun onCleared() {
        // Unregistered here so the observer does not outlive this view model.
        resolver.unregisterContentObserver(observer)
    }

    companion object {

        fun resolveContactNames(
            vm: ConversationViewModel,
            list: List<Conversation>
        ): List<Conversation> {

            val app = vm.getApplication<Application>()

            return list.map { conv ->

                if (conv.unreadCount > 0 &&
                    ReadTracker.getLastReadTime(app, conv.threadId) >= conv.date
                ) {
                    conv.copy(unreadCount = 0)
                } else conv
            }
        }

        fun loadDrafts(
            vm: ConversationViewModel,
            list: List<Conversation>
        ): List<Conversation> {

            val prefs = vm.getApplication<Application>()
                .applicationContext
                .getSharedPreferences("drafts", Context.MODE_PRIVATE)

            // Keys ending in ".addr" hold a thread's address rather than draft text, and keys that
            // are not numeric are skipped.
            val drafts = prefs.all.keys
                .filterNot { it.endsWith(".addr") }
                .mapNotNull { key ->

                    val threadId = key.toLongOrNull() ?: return@mapNotNull null
                    val text = prefs.getString(key, "") ?: ""

                    // Blank drafts count as no draft.
                    if (text.isBlank()) return@mapNotNull null

                    // A missing address keeps the draft for its thread but excludes it from the
                    // draft-only entries.
                    val address = prefs.getString("$threadId.addr", "") ?: ""

                    Draft(threadId, text, address)
                }
                .associateBy { it.threadId }

            val seen = mutableSetOf<Long>()

            // Every loaded thread id goes into seen, even for conversations dropped for having
            // neither a draft nor a snippet.
            val normal = list.mapNotNull { conv ->

                seen.add(conv.threadId)

                val text = drafts[conv.threadId]?.text

                when {
                    !text.isNullOrBlank() ->
                        conv.copy(draft = text)

                    conv.snippet.isNotBlank() ->
                        conv

                    else -> null
                }

            }

            // Drafts whose thread is not in the loaded list become their own entries
            val draftOnly = drafts.values
                .filterNot { it.threadId in seen }
                .filter { it.text.isNotBlank() && it.address.isNotBlank() }
                .map { draft ->

                    val numbers = draft.address
                        .split(",")
                        .map { it.trim() }
                        .filter { it.isNotEmpty() }

                    // The address " 555, ,777" gives numbers [555, 777] and address 555.
                    // Long.MAX_VALUE compares later than any real message date.
                    Conversation(
                        threadId = draft.threadId,
                        address = numbers.firstOrNull() ?: draft.address,

                        displayName = numbers
                            .map {
                                // A number with no cached contact name is shown as the number
                                // itself.
                                ContactCache.findNameByNumber(it) ?: it
                            }
                            .joinToString(", ")
                            .ifBlank { draft.address },

                        snippet = "",
                        date = Long.MAX_VALUE,
                        unreadCount = 0,
                        recipients = numbers,
                        draft = draft.text
                    )
                }

            // sortedWith is stable, so on ties draft-only entries stay ahead of loaded
            // conversations.
            return (draftOnly + normal).sortedWith(
                ItemComparator(FieldComparator(12), 0)
            )
        }
    }
}
