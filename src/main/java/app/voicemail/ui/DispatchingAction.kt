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
                val selectedIds = target as SnapshotStateList<Any?>
                val size = selectedIds.size
                val listState = argument as MutableState<*>
                // Compares only counts. When they match, the selection is cleared; otherwise it is
                // replaced by every listed voicemail's id.
                if (size == (listState.value as List<*>).size) {
                    selectedIds.clear()
                } else {
                    selectedIds.clear()
                    val value = listState.value as Iterable<VoicemailDto>
                    selectedIds.addAll(value.map { it.voicemailId })
                }
                Unit
            }
            2 -> {
                val chrome = target as AppChrome
                val viewModel = argument as VoicemailViewModel
                // Loads nothing while signed out.
                if (chrome.signedIn) viewModel.loadVoicemails()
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
                val exoPlayer = target as ExoPlayer
                // Both paths set playWhenReady; only the value differs with isPlaying.
                if (exoPlayer.isPlaying) {
                    exoPlayer.pause()
                } else {
                    // The source is parsed from argument only when no media item is set, so a
                    // later string is ignored once one is set.
                    if (exoPlayer.currentMediaItem == null) {
                        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(argument as String)))
                        exoPlayer.prepare()
                    }
                    exoPlayer.play()
                }
                Unit
            }
            // The remaining kinds were library code.
            else -> Unit
    }
}
