package app.calls

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchLoader(
    private val context: Context,
    private val query: String
) {
    suspend operator fun invoke(state: Ja.b_2<List<PhoneContact>?>) {
        // Contact search runs on IO, and the result replaces the state.
        state.value = withContext(Dispatchers.IO) { findContacts(context, query) }
    }
}
