package app.voicemail.ui

import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.viewModelScope
import app.dornerex.phone.data.backend.VoicemailDto
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Takes [item] out of [set] when it is there, and puts it in otherwise. */
fun <T> toggleInSet(set: MutableList<T>, item: T) {
    if (item in set) set.remove(item) else set.add(item)
}

/**
 * A card's confirmed delete: the voicemail leaves the list and the cache at once, then the
 * backend is asked ([DeleteVoicemail] puts it back when that fails).
 */
class VoicemailDeleteAction(private val viewModel: VoicemailViewModel) : (String) -> Unit {
    override fun invoke(id: String) {
        val voicemails = viewModel.voicemails
        // Only the first voicemail with a matching id is looked up; the update below removes
        // every entry with that id.
        val voicemail = voicemails.value.firstOrNull { it.voicemailId == id }
        if (voicemail != null) {
            voicemails.update { current -> current.filter { it.voicemailId != id } }
            viewModel.onVoicemailsChanged(voicemails.value)
            viewModel.viewModelScope.launch(block = DeleteVoicemail(viewModel, id, voicemail, null))
        }
    }
}

/** [ShareVoicemailAction.share] as a coroutine body the caller launches; the continuation is unused. */
fun ShareVoicemailAction(voicemail: VoicemailDto, context: Context, url: String, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { ShareVoicemailAction(voicemail, context, url).share() }

/** [ShareIntentCoroutine]: opens the share sheet, or logs and shows a toast. */
fun startShareIntent(context: Context, intent: android.content.Intent) {
    ShareIntentCoroutine(context, intent, null).invoke(null, null)
}

/** [ShareFailureCoroutine]: the "couldn't share" toast. */
fun showShareFailure(context: Context) {
    ShareFailureCoroutine(context, null).invoke(null, null)
}

/**
 * Routes playback to the earpiece as a voice call when [earpiece] is on; off puts the audio mode
 * back to normal.
 */
fun setSpeakerMode(audioManager: AudioManager, earpiece: Boolean) {
    audioManager.mode = if (earpiece) AudioManager.MODE_IN_COMMUNICATION else AudioManager.MODE_NORMAL
    audioManager.isSpeakerphoneOn = false
}
