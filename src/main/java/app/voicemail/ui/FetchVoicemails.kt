/*
 * Loads the voicemail list and wraps any thrown failure in a Result.
 */
package app.voicemail.ui

import app.dornerex.phone.data.backend.VoicemailDto

suspend fun fetchVoicemails(viewModel: VoicemailViewModel): Result<List<VoicemailDto>> =
    runCatching { viewModel.lookupService.getVoicemails().voicemails }
