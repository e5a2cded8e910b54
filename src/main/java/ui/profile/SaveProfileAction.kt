package ui.profile

import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException
import app.callerid.Services
import app.dornerex.phone.data.backend.ProfileRequest

// Action sibling for ProfileRoute's save button.
internal class SaveProfileAction(
    private val onDone: () -> Unit,
    private val isSaving: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val firstName: String,
    private val lastName: String,
    private val email: String,
) {
    suspend operator fun invoke() {
        isSaving.value = true
        errorMessage.value = null
        // Any thrown failure other than cancellation becomes null, so it takes the same error path as a response that is
        // not ok.
        val response = try {
            Services.getLookupService().updateProfile(ProfileRequest(firstName, lastName, email))
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            null
        }
        // Cleared on both outcomes so the form is enabled again before onDone or the error.
        isSaving.value = false
        if (response?.ok == true) {
            onDone()
        } else {
            errorMessage.value =
                "Couldn't save your details. Please check your connection and try again."
        }
    }
}
