/*
 * Resolves a display name for a number into stateHolder: contacts first on the IO dispatcher, then
 * the caller-ID cache, then a caller-ID lookup.
 */
package app.call.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.callerid.CallerIdLookup
import app.contacts2.ContactRepository
import app.contacts2.PhoneNumberNameLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NameResolveTask(
    private val number: String?,
    private val context: Context,
    private val stateHolder: MutableState<String?>
) {
    suspend fun run() {
        // A null or blank number clears the state without any lookup.
        if (number == null || number.isBlank()) {
            stateHolder.value = null
            return
        }
        val repo = ContactRepository(context)
        val name = withContext(Dispatchers.IO) {
            PhoneNumberNameLookup(number, repo).run()
        } ?: kotlin.run {
            // Runs only when contacts found nothing; a miss here leaves name null, which is still
            // written below and clears any earlier name.
            CallerIdLookup.getCachedName(number) ?: CallerIdLookup.lookup(number)
        }
        stateHolder.value = name
    }
}
