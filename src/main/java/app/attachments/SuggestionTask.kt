package app.attachments

import androidx.compose.runtime.MutableState
import app.contacts2.ContactRepository
import kotlinx.coroutines.CoroutineScope

/**
 * SuggestionTask: Sets the suggestions to the contact search result for the query, or to an empty list for a blank query.
 */
class SuggestionTask(
    private val service: ContactRepository,
    private val queryState: MutableState<String>,
    private val suggestionsState: MutableState<List<String>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // There is no pause here, so every call searches immediately. A blank query never reaches
        // the repository.
        suggestionsState.value =
            if (queryState.value.isBlank()) emptyList() else service.searchContacts(
                queryState.value
            )
    }
}
