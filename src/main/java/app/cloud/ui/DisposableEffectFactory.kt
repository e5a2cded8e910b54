package app.cloud.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.defaults.VoiceRecorder

class DisposableEffectFactory(
    val launcher: VoiceRecorder,
    val state: MutableState<Any?>,
    val kind: Int,
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Kind 0 passes 0 to RecorderStopAction; every other kind passes 1.
        return when (kind) {
            0 -> RecorderStopAction(launcher, state, 0)
            else -> RecorderStopAction(launcher, state, 1)
        }
    }
}
