package app.attachments

import androidx.compose.runtime.MutableState
import app.contacts2.ContactRepository
import kotlinx.coroutines.CoroutineScope

/**
 * DebouncedSuggestionTask: Clears the suggestions for a blank query, else searches the contacts after a 250 ms pause.
 */
class DebouncedSuggestionTask(
    private val service: ContactRepository,
    private val queryState: MutableState<String>,
    private val suggestionsState: MutableState<List<String>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A blank query clears the suggestions at once, without waiting.
        if (queryState.value.isBlank()) {
            suggestionsState.value = emptyList()
            return
        }
        // Cancelling during this pause ends the task before any search.
        kotlinx.coroutines.delay(250)
        // The query is read after the pause, so the latest text is searched.
        val q = queryState.value
        suggestionsState.value = service.searchContacts(q)
    }
}
