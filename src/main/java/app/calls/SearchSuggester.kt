package app.calls

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.MutableState
import app.contacts2.ContactSearcher

class SearchSuggester(
    private val context: Context,
    private val query: MutableState<String>
) {
    /** At most two matches, and none for queries shorter than three characters. */
    suspend operator fun invoke(state: ProduceStateScope<List<PhoneContact>>) {
        // Queries under three characters clear the suggestions without searching. No dispatcher
        // switch happens here.
        state.value =
            if (query.value.length < 3) emptyList()
            else ContactSearcher(context).searchContacts(query.value).take(2)
    }
}
