package app.voicemail.ui

import app.dornerex.phone.data.backend.VoicemailDto
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** [deleteVoicemails] as a coroutine body the caller launches; the continuation is unused. */
class DeleteVoicemails(
    private val dtos: List<VoicemailDto>,
    private val viewModel: VoicemailViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = deleteVoicemails(viewModel, dtos)
}

/** Delete several voicemails at once; failed ones are restored to the list. */
private suspend fun deleteVoicemails(viewModel: VoicemailViewModel, dtos: List<VoicemailDto>) {
    // Deletes run one after another; only voicemails whose call threw are kept.
    val failed = dtos.filter { dto ->
        runCatching { viewModel.lookupService.deleteVoicemail(dto.voicemailId) }
            .onFailure { if (it is CancellationException) throw it }
            .isFailure
    }
    // When every delete succeeds, the list, cache and error are left untouched.
    if (failed.isNotEmpty()) {
        viewModel.voicemails.update { current ->
            (current + failed).sortedByDescending { it.at }
        }
        viewModel.saveCache(viewModel.voicemails.value)
        viewModel.error.value = "Some voicemails couldn't be deleted."
    }
}
