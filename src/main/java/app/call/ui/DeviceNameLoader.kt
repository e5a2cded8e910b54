/*
 * Resolves a display name for a phone address into resultState, trying contacts on the IO
 * dispatcher first and then a caller-ID lookup, and sets successState true only when the name came
 * from caller ID.
 */
package app.call.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.callerid.CallerIdLookup
import app.contacts2.ContactRepository
import app.contacts2.PhoneNumberNameLookup
import app.settings.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceNameLoader(
    private val address: String,
    private val context: Context,
    private val resultState: MutableState<String?>,
    private val successState: MutableState<Boolean>
) {
    suspend fun run() {
        // A blank address or the literal "Unknown" clears both states and skips every lookup.
        if (address.isBlank() || address == "Unknown") {
            resultState.value = null
            successState.value = false
            return
        }
        // Contacts are consulted first unless the setting skips them
        if (!AppSettings.skipContacts.state.value) {
            val repo = ContactRepository(context)
            val name = withContext(Dispatchers.IO) {
                PhoneNumberNameLookup(address, repo).run()
            }
            if (name != null) {
                resultState.value = name
                successState.value = false
                return
            }
        }
        // Reached when contacts are skipped or have no match; if caller ID also finds nothing,
        // both states keep their previous values.
        val callerIdName = CallerIdLookup.lookup(address)
        if (callerIdName != null) {
            resultState.value = callerIdName
            successState.value = true
        }
    }
}
