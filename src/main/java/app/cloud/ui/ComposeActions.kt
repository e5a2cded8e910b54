package app.cloud.ui

import androidx.compose.runtime.MutableState

/**
 * The number entered for a new message (kind 0): opens its thread, found in [threads] or started
 * empty ([selected] takes it), and closes the compose field ([composing] goes false).
 */
class ComposeActions(
    val threads: MutableState<Any?>,
    val selected: MutableState<Any?>,
    val composing: MutableState<Any?>,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(number: Any?): Any? {
        selected.value = findContact(threads, number as String)
        composing.value = false
        return Unit
    }
}
