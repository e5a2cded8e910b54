package app.voicemail.ui

import android.util.Log

/**
 * Mark a voicemail read, best-effort; failures are logged, never fatal.
 */
class MarkReadAction(
    private val viewModel: app.voicemail.ui.VoicemailViewModel,
    private val voicemailId: String,
) {
    /**
     * Any Throwable, including errors, is logged and dropped, so the caller never sees a failure.
     */
    suspend fun run() {
        try {
            viewModel.api.markVoicemailRead(voicemailId, read = true)
        } catch (e: Throwable) {
            Log.e("VoicemailVM", "markRead failed", e)
        }
    }
}
