/*
 * Packs several UI actions into one no-argument callable. Each constructor stores its arguments in
 * eight untyped fields, and invoke picks a branch by kind, casts the fields back to the types that
 * branch expects, and either updates state directly or launches a coroutine. The secondary
 * constructors fix the kind: 4 for toggling earpiece playback, 3 for saving a settings change and
 * 1 for a launcher-driven load. The last constructor takes kind explicitly, so its caller must
 * fill each slot with the runtime type that branch casts to, or the cast throws
 * ClassCastException.
 */
package app.cloud.ui

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.settings.AppSettings
import app.dornerex.phone.data.backend.RemoteMessageDto
import audio.setSpeakerMode
import billing.CoroutineScopeHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each field's meaning depends on kind; for example, scope holds an ExoPlayer in the earpiece
 * branch but a CoroutineScope in every numbered branch.
 */
class CallActionLambda private constructor(
    private val kind: Int,
    private val scope: Any,
    private val target: Any,
    private val loading: MutableState<*>,
    private val source: MutableState<*>,
    private val extra: Any,
    private val state: Any,
    private val query: Any
) : Function0<Any> {
    /**
     * Maps player to scope, earpieceActive to target, earpiece to loading, volume to source,
     * audioManager to extra, switching to state and url to query, matching the casts in the else
     * branch.
     */
    constructor(
        player: ExoPlayer,
        switching: AtomicBoolean,
        url: String,
        earpiece: MutableState<Boolean>,
        earpieceActive: AtomicBoolean,
        audioManager: AudioManager,
        volume: MutableState<Float>
    ) : this(4, player, earpieceActive, earpiece, volume, audioManager, switching, url)

    /**
     * Reorders arguments so context lands in target, saving in loading and error in source, which
     * is where branch 3 reads them.
     */
    constructor(
        context: Context,
        saving: MutableState<Boolean>,
        error: MutableState<Any?>,
        state: MutableState<Any?>,
        extra: MutableState<Any?>,
        query: MutableState<Any?>,
        scope: CoroutineScope
    ) : this(3, scope, context, saving, error, extra, state, query)

    constructor(
        scope: CoroutineScope,
        launcher: g.h_2,
        context: Context,
        loading: MutableState<Any?>,
        source: MutableState<Any?>,
        query: MutableState<Any?>,
        onDone: () -> Unit
    ) : this(1, scope, context, loading, source, onDone, launcher, query)

    /**
     * General form for kinds without a dedicated constructor, such as 0 and 2, where the caller
     * decides which object fills each slot.
     */
    constructor(
        scope: CoroutineScope,
        loading: MutableState<*>,
        source: MutableState<*>,
        state: Any,
        target: Any,
        extra: () -> Unit,
        query: Any,
        kind: Int
    ) : this(kind, scope, target, loading, source, extra, state, query)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                (loading as MutableState<Boolean>).value = false

// Get only inbound messages and find the latest timestamp
                val messagesList = (source as MutableState<List<RemoteMessageDto>>).value
                // If there is no inbound message, including when the list is empty, maxOfOrNull
                // yields null and null is passed on as the timestamp instead of throwing.
                val newestTimestamp = messagesList
                    .filter { it.direction == "inbound" }
                    .maxOfOrNull { it.sentAt }
                val onDone = extra as () -> Unit
                val key = query as String
                val repository = state as StatementApiAdapter
                val context = target as Context
                (scope as CoroutineScope).launch {
                    fetchAndUpdateConversations(
                        repository,
                        context,
                        onDone,
                        key,
                        newestTimestamp
                    )
                }
                return Unit

            }
            1 -> {
                val query = query as MutableState<Any?>
                val onDone = extra as () -> Unit
                val launcher = state as g.h_2
                val context = target as Context
                (scope as CoroutineScope).launch {
                    CoroutineScopeHelper.run(
                        launcher,
                        context,
                        loading,
                        source,
                        query,
                        onDone
                    )
                }
                return Unit
            }
            2 -> {
                // Values are trimmed before checking, so whitespace-only input counts as empty.
                val first = (loading as MutableState<String>).value.trim()
                val last = (source as MutableState<String>).value.trim()
                val mail = (state as MutableState<String>).value.trim()
                val error = target as MutableState<String?>
                // Checks run in order and only the first failing one sets error, so an empty first
                // name with a bad email reports only the first-name message; nothing is launched
                // unless all three pass.
                when {
                    first.isEmpty() -> error.value = "Enter your first name."
                    last.isEmpty() -> error.value = "Enter your last name."
                    !Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(mail.trim()) ->
                        error.value = "Enter a valid email address."
                    else -> {
                        val saving = query as MutableState<Any?>
                        val onSaved = extra as () -> Unit
                        (scope as CoroutineScope).launch {
                            doSaveProfile(
                                onSaved,
                                saving,
                                error, first, last, mail
                            )
                        }
                    }
                }
                return Unit
            }
            3 -> {
// Show the saving indicator and clear the previous result
                val saving = loading as MutableState<Boolean>
                // Both updates happen synchronously on the calling thread, before the coroutine is
                // launched.
                saving.value = true
                val error = source as MutableState<Any?>
                error.value = null
                val query = query as MutableState<Any?>
                val state = state as MutableState<Any?>
                val extra = extra as MutableState<Any?>
                val context = target as Context
                (scope as CoroutineScope).launch {
                    saveSettingsChange(
                        state,
                        extra,
                        saving,
                        context,
                        query,
                        error
                    )
                }
                return Unit
            }
            else -> {
            // The new value is derived from the Compose state, then written to AppSettings and
            // persisted under voicemail_earpiece; apply commits the preference asynchronously.
            val current = (loading as MutableState<Boolean>).value
            val next = !current
            AppSettings.earpieceState.value = next
            AppSettings.prefs.edit().putBoolean("voicemail_earpiece", next).apply()
            val currentPlayer = scope as ExoPlayer
            // When the player is not playing, only the stored setting changes; audio attributes,
            // speaker mode and the media item are left as they are.
            if (currentPlayer.isPlaying) {
                // The position is captured before the item is cleared, so playback can resume from
                // the same point.
                val savedPosition = currentPlayer.currentPosition
                (state as AtomicBoolean).set(true)
                currentPlayer.stop()
                currentPlayer.clearMediaItems()
                // Earpiece playback is routed as a voice call, otherwise as media
                currentPlayer.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
                        .setUsage(if (next) { C.USAGE_VOICE_COMMUNICATION } else { C.USAGE_MEDIA })
                        .build(),
                    false
                )
                (target as AtomicBoolean).set(next)
                // The AudioManager in extra receives the same flag that chose the usage, so the
                // speaker mode matches the new routing.
                setSpeakerMode(extra as AudioManager, next)
                // Restart playback of the same item at the saved position
                currentPlayer.setMediaItem(MediaItem.fromUri(
                    Uri.parse(query as String)
                ))
                currentPlayer.prepare()
                // Volume is reapplied from UI state after prepare; seekTo then restores the saved
                // position, so a saved 12000 ms resumes at 12 seconds once play starts.
                currentPlayer.volume = (source as MutableState<Float>).value
                currentPlayer.seekTo(savedPosition)
                currentPlayer.play()
            }
            return Unit

        } }
    }
}
