/*
 * Fetches loadPhoneDetail on the IO dispatcher and writes the result into the state.
 */
package app.calls

import android.content.Context
import app.contacts2.ContactRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhoneNumberLoader(private val context: Context) {
    suspend operator fun invoke(state: Ja.b_2<CallDetailState?>) {
        // A new repository is built on every call, so nothing is kept between invocations.
        val repository = ContactRepository(context, 1)
        state.value = withContext(Dispatchers.IO) { repository.loadPhoneDetail() }
    }
}
