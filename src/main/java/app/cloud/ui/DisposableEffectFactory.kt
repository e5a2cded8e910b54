package app.cloud.ui

import androidx.compose.runtime.MutableState
import app.defaults.VoiceRecorder

class DisposableEffectFactory(
    val launcher: VoiceRecorder,
    val state: MutableState<Any?>,
    val kind: Int,
) : Function1<p0.A_2, Any> {

    override fun invoke(scope: p0.A_2): Any {
        // Kind 0 passes 0 to RecorderStopAction; every other kind passes 1.
        return when (kind) {
            0 -> RecorderStopAction(launcher, state, 0)
            else -> RecorderStopAction(launcher, state, 1)
        }
    }
}
