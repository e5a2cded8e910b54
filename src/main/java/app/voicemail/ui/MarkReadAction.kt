package app.voicemail.ui

import android.util.Log

/**
 * Mark a voicemail read, best-effort; failures are logged, never fatal.
 */
suspend fun markListenedRemote(
    viewModel: app.voicemail.ui.VoicemailViewModel,
    voicemailId: String,
) {
    // Any Throwable, including errors, is logged and dropped, so the caller never sees a failure.
    try {
        viewModel.api.markVoicemailRead(voicemailId, true)
    } catch (e: Throwable) {
        Log.e("VoicemailVM", "markRead failed", e)
    }
}
