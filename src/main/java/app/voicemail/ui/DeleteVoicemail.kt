package app.voicemail.ui

import app.dornerex.phone.data.backend.VoicemailDto
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** [deleteVoicemail] as a coroutine body the caller launches; the continuation is unused. */
class DeleteVoicemail(
    private val viewModel: VoicemailViewModel,
    private val voicemailId: String,
    private val dto: VoicemailDto,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = deleteVoicemail(viewModel, voicemailId, dto)
}

/**
 * Ask the backend to delete a voicemail. If the call fails, the voicemail
 * is put back into the list and an error is shown.
 */
private suspend fun deleteVoicemail(viewModel: VoicemailViewModel, voicemailId: String, dto: VoicemailDto) {
    // Only failure touches the list; on success the voicemail stays out of it.
    runCatching { viewModel.lookupService.deleteVoicemail(voicemailId) }
        .onFailure {
            // Sorting newest first by created puts the restored voicemail back in its place.
            viewModel.voicemails.update { current -> (current + dto).sortedByDescending { it.at } }
            // The cache is rewritten so it matches the restored list.
            viewModel.saveCache(viewModel.voicemails.value)
            viewModel.error.value = "Couldn't delete that voicemail."
        }
}
