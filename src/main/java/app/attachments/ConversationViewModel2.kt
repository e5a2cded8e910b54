package app.attachments

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import app.sms.Message
import app.sms.SmsMmsReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

// The open thread of the paged thread screen: its newest messages first, older pages appended.
class ConversationViewModel2(app: Application) : AndroidViewModel(app) {
    val repository = SmsMmsReader(app)
    // Negative while no thread is open; nothing loads then.
    @JvmField var threadId = -1L
    @JvmField var messages: List<Message> = emptyList()
    val messagesState = MutableStateFlow<List<Message>>(emptyList())
    val countState = mutableStateOf(0)
    @JvmField val hasMoreState = mutableStateOf(true)
    // True while an older page is loading.
    @JvmField var initialized = false

    fun appContext(): Context = getApplication<Application>().applicationContext

    fun publishMessages() {
        messagesState.value = messages
    }

    // Reads the thread again: the newest page on [reset], else as many messages as are loaded.
    suspend fun transform(reset: Boolean) {
        val count = if (reset) PAGE else maxOf(messages.size, PAGE)
        messages = withContext(Dispatchers.IO) { loadThreadMessages(repository, threadId, count) }
        hasMoreState.value = messages.size >= count
        publishMessages()
    }

    // Follows the thread screen's newest page [newest] of [threadId]: once older pages are loaded,
    // the thread is read again as far back as they go; another thread starts from [newest].
    suspend fun open(threadId: Long, newest: List<Message>) {
        if (this.threadId == threadId && messages.size > newest.size) return transform(reset = false)
        this.threadId = threadId
        messages = newest
        hasMoreState.value = newest.size >= PAGE
        publishMessages()
    }

    suspend fun sendMessage(address: String, body: String) {
        withContext(Dispatchers.IO) { repository.fetchMessages(address, body) }
        if (threadId >= 0L) transform(reset = false)
    }

    companion object {
        const val PAGE = 50
    }
}
