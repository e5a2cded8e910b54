/*
 * Runs findContacts for the fixed query on the IO dispatcher and stores the list in the
 * produceState scope.
 */
package app.calls

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchLoader(
    private val context: Context,
    private val query: String
) {
    suspend operator fun invoke(state: ProduceStateScope<List<PhoneContact>?>) {
        // Until the search returns, the state keeps whatever value it already held.
        state.value = withContext(Dispatchers.IO) { findContacts(context, query) }
    }
}
