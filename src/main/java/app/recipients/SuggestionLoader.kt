/*
 * Replaces the suggestions with contact search results for the query, or with an empty list when
 * the query is blank or only whitespace.
 */
package app.recipients

import androidx.compose.runtime.MutableState
import app.contacts2.Contact
import app.contacts2.ContactRepository

internal suspend fun loadSuggestions(
    repo: ContactRepository,
    text: MutableState<String>,
    suggestions: MutableState<List<Contact>>,
) {
    val raw = text.value
    suggestions.value = if (raw.isBlank()) emptyList() else repo.searchContacts(raw)
}
