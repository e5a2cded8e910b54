package app.cloud.ui

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.defaults.VoiceRecorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Level meter: sample recorder amplitude every 70 ms (~14 Hz) and tick a counter
// once a second. Runs only while actually recording.
internal class AmplitudeSamplingTask(
    private val ampHistory: SnapshotStateList<Float>,
    private val recorder: VoiceRecorder,
    private val isRecording: MutableState<Boolean>,
    private val recordTick: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The flag is checked only at start. After that the loop runs until the coroutine is
        // cancelled.
        if (!isRecording.value) return
        recordTick.value = 0
        ampHistory.clear()
        val start = SystemClock.elapsedRealtime()
        delay(70)
        while (true) {
            val amp = recorder.amplitude()
            ampHistory.add(amp)
            // Keeps the last 40 samples, about 2.8 s at 70 ms each.
            if (ampHistory.size > 40) ampHistory.removeAt(0)
            // This counts the clock's seconds since the start, so the ticks follow real seconds.
            recordTick.value = ((SystemClock.elapsedRealtime() - start) / 1_000).toInt()
            delay(70)
        }
    }
}
