package app.voicemail.ui

import android.util.Log

/** [SetSavedAction] run at once. */
suspend fun setSavedRemote(viewModel: VoicemailViewModel, voicemailId: String, saved: Boolean) =
    SetSavedAction(viewModel, voicemailId, saved).run()

/**
 * Save/remove a voicemail server-side; failures are logged, never fatal.
 */
class SetSavedAction(
    private val viewModel: app.voicemail.ui.VoicemailViewModel,
    private val voicemailId: String,
    private val saved: Boolean,
) {
    /**
     * Any Throwable is logged and dropped; the caller gets no signal whether the saved flag
     * changed.
     */
    suspend fun run() {
        try {
            viewModel.api.setVoicemailSaved(voicemailId, saved)
        } catch (e: Throwable) {
            Log.e("VoicemailVM", "setSaved failed", e)
        }
    }
}
