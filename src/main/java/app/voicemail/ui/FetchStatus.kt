/*
 * Fetches the mailbox status and returns null if the call throws.
 */
package app.voicemail.ui

import app.dornerex.phone.data.backend.VoicemailStatusResponse

suspend fun fetchStatus(viewModel: VoicemailViewModel): VoicemailStatusResponse? =
    runCatching { viewModel.lookupService.getVoicemailStatus() }.getOrNull()
