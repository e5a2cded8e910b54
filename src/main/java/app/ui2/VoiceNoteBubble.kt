/*
 * Renders a voice message row: a round play/pause button, a waveform that fills as playback
 * advances, and a time label. Each bubble owns one ExoPlayer built by speechPlayer, which lives as
 * long as the composition and is released on dispose. The player listener writes the playing flag
 * into Compose state, and that state picks the icon, restarts the progress coroutine and switches
 * the label between the current position and the resolved duration. Bar heights are derived from
 * the label, so a given note always draws the same shape.
 */
package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import app.ui.pause.pauseIcon
import app.ui.play.playIcon
import io.github.anilbeesetti.nextlib.media3ext.ffdecoder.NextRenderersFactory
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max

val players = ConcurrentHashMap<String, Long>()

/** A player for speech audio; extension (ffmpeg) renderers are preferred over the platform decoders. */
@OptIn(UnstableApi::class)
fun speechPlayer(context: android.content.Context): ExoPlayer =
    ExoPlayer.Builder(
        context,
        NextRenderersFactory(context)
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
    ).build().also { exo ->
        exo.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
                .build(),
            false,
        )
    }

/**
 * label defaults to uri and only seeds the bar heights, so two notes with the same label draw
 * identical waveforms.
 */
@OptIn(UnstableApi::class)
@Composable
fun VoiceNoteBubble(
    uri: String,
    tint: Color,
    iconTint: Color,
    label: String = uri,
) {
    val context = LocalContext.current

    val isPlayingState = remember { mutableStateOf(false) }
    val currentPositionState = remember { mutableStateOf(0L) }
    val displayDurationState = remember { mutableStateOf(0L) }
    val progressState = remember { mutableStateOf(0f) }

    // Remembered without keys, so each bubble instance has one player and one listener, and the
    // DisposableEffect below is the only place that player is released.
    val player = remember {
        speechPlayer(context).also { exo ->
            exo.addListener(VoiceNotePlayerListener(isPlayingState, exo, uri, context))
        }
    }

    DisposableEffect(Unit) {
        onDispose { player.release() }
    }

    LaunchedEffect(uri) {
        DurationResolver(uri, player, displayDurationState, context)
    }

    // Keyed on the playing flag, so each play or pause cancels the running poller coroutine and
    // starts a new one with the new state.
    LaunchedEffect(isPlayingState.value) {
        ProgressPoller(player, isPlayingState, currentPositionState, progressState)
    }

    // While playing, the label counts up from the current position; when paused or finished, it
    // shows the whole duration instead.
    val ms = if (isPlayingState.value)
        currentPositionState.value else displayDurationState.value
    // Deterministic bar heights from a linear congruential generator seeded by the label.
    val bars = remember(label) {
        // OR with 1 makes the starting seed odd; the seed then advances once per bar by a
        // multiply-and-add that wraps around in 64 bits.
        var seed = label.hashCode().toLong() or 1L
        val levels = ArrayList<Float>(38)
        for (i in 0 until 38) {
            seed = seed * 6364136223846793005L + 1442695040888963407L
            // Takes 15 high bits of the state (0..32767), scales them to 0..1 and maps the result
            // to 0.2..1.0, e.g. 0x7fff gives 1.0 and 0 gives 0.2, so no bar is flat.
            levels.add(((seed ushr 33).toInt() and 0x7fff) / 32767f * 0.8f + 0.2f)
        }
        levels
    }
    val secs = ms / 1000

    Row(
        modifier = Modifier
            .padding(horizontal = 2.dp, vertical = 2.dp)
            .widthIn(min = 200.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(tint)
                .clickable { if (player.isPlaying) player.pause() else player.play() },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                if (isPlayingState.value) pauseIcon else playIcon,
                contentDescription = if (isPlayingState.value) "Pause" else "Play voice message",
                modifier = Modifier.size(22.dp),
                tint = iconTint
            )
        }

        Waveform(
            levels = bars, fraction = progressState.value, firstColor = tint, secondColor = tint.copy(alpha = 0.35f),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 10.dp)
        )

        // Minutes and zero-padded seconds, e.g. 75000 ms gives secs 75 and the text 1:15.
        Text("%d:%02d".format(secs / 60, secs % 60), color = tint, style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
fun Waveform(
    levels: List<Float>,
    fraction: Float,
    firstColor: Color,
    secondColor: Color,
    modifier: Modifier
) {
    Canvas(modifier = modifier.height(24.dp)) {
        // Each bar gets an equal slot and is drawn 1dp narrower to leave a gap, but never narrower
        // than 1 pixel.
        val slot = size.width / levels.size
        val barWidth = max(1f, slot - 1.dp.toPx())
        levels.forEachIndexed { idx, level ->
            val played = idx.toFloat() / levels.size <= fraction
            // Height is a share of the canvas height with a 4dp minimum, and topLeft centres each
            // bar vertically.
            val barHeight = max(4.dp.toPx(), level * size.height)
            drawRoundRect(
                color = if (played) firstColor else secondColor,
                topLeft = Offset(idx * slot, (size.height - barHeight) / 2f),
                size = Size(barWidth, barHeight),
                cornerRadius = CornerRadius(barWidth / 2f)
            )
        }
    }
}
