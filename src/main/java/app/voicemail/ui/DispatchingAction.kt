package app.voicemail.ui

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

import app.chrome.AppChrome
import app.dornerex.phone.data.backend.VoicemailDto
import app.ui2.initializeContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Merged action; [kind] selects what [invoke] does with [target] and [argument]. The credentials,
 * text-selection, OkHttp and serialization kinds (3 to 18, 22 and above) were library code and
 * are not kept.
 */
class DispatchingAction(val kind: Int, val target: Any?, val argument: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? = when (kind) {
            0 -> {
                val v1 = target as Function1<Context, Any?>
                v1.invoke(argument as Context)
                Unit
            }
            1 -> {
                val v1 = target as SnapshotStateList<Any?>
                val size = v1.size
                val v2 = argument as MutableState<*>
                // Compares only counts. When they match, the selection is cleared; otherwise it is
                // replaced by every listed voicemail's id.
                if (size == (v2.value as List<*>).size) {
                    v1.clear()
                } else {
                    v1.clear()
                    val value = v2.value as Iterable<VoicemailDto>
                    v1.addAll(value.map { it.voicemailId })
                }
                Unit
            }
            2 -> {
                val v1 = target as AppChrome
                val v2 = argument as VoicemailViewModel
                // Loads nothing while signed out.
                if (v1.signedIn) v2.loadVoicemails()
                Unit
            }
            19 -> {
                // Throws IndexOutOfBoundsException on an empty list.
                val v1 = (target as List<*>)[0]
                (argument as MutableState<Any?>).value = v1
                Unit
            }
            20 -> {
                // InitializeContextCoroutine: initializeContext(context), launched on the scope.
                (target as CoroutineScope).launch { initializeContext(argument as Context) }
                Unit
            }
            21 -> {
                val v1 = target as ExoPlayer
                // Both paths set playWhenReady; only the value differs with isPlaying.
                if (v1.isPlaying) {
                    v1.pause()
                } else {
                    // The source is parsed from argument only when no media item is set, so a
                    // later string is ignored once one is set.
                    if (v1.currentMediaItem == null) {
                        v1.setMediaItem(MediaItem.fromUri(Uri.parse(argument as String)))
                        v1.prepare()
                    }
                    v1.play()
                }
                Unit
            }
            // The remaining kinds were library code.
            else -> Unit
    }
}
