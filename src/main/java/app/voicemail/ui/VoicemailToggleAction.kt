/*
 * Applies optimistic updates to a voicemail's saved and read flags. Each action first rewrites the
 * matching DTO in viewModel.voicemails, then launches the remote call in the view model's scope.
 */
package app.voicemail.ui

import androidx.lifecycle.viewModelScope
import app.dornerex.phone.data.backend.VoicemailDto
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VoicemailToggleAction(
    private val viewModel: VoicemailViewModel,
    private val voicemail: VoicemailDto,
) : Function0<Unit> {
    override fun invoke() {
        // The new value is derived from the captured DTO. The action must be rebuilt when the list
        // entry changes, or repeated taps send the same value.
        val newSaved = !voicemail.saved
        // update applies the map atomically, and entries with other ids are kept as they are.
        voicemail.voicemailId.let { id -> viewModel.voicemails.update { list -> list.map { dto -> if (dto.voicemailId == id) dto.copy(saved = newSaved) else dto } } }
        viewModel.viewModelScope.launch { setSavedRemote(viewModel, voicemail.voicemailId, newSaved) }
    }
}

// Clears the new flag locally and remotely the first time a voicemail is opened.
class MarkReadAction(
    private val voicemail: VoicemailDto,
    private val viewModel: VoicemailViewModel,
) : Function0<Unit> {
    override fun invoke() {
        // Already-read voicemails skip both the local and the remote update, so repeated opens
        // cause no calls.
        if (!voicemail.read) {
            voicemail.voicemailId.let { id -> viewModel.voicemails.update { list -> list.map { dto -> if (dto.voicemailId == id) dto.copy(read = true) else dto } } }
            viewModel.viewModelScope.launch { markListenedRemote(viewModel, voicemail.voicemailId) }
        }
    }
}
