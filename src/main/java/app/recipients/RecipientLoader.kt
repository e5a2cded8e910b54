package app.recipients

import androidx.compose.runtime.MutableState
import app.sms.SmsConversation
import app.sms.SmsMmsReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Falls back to an empty list when reading the conversations fails.
internal suspend fun CoroutineScope.loadRecipients(
    mmsReader: SmsMmsReader,
    recentGroups: MutableState<List<SmsConversation>>,
) {
    recentGroups.value = runCatching {
        // The query runs on the IO dispatcher so the conversation read stays off the main thread.
        withContext(Dispatchers.IO) { mmsReader.getMmsContents() }
    }.getOrDefault(emptyList())
}
