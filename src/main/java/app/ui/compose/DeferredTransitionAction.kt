/*
 * A deferred no-argument action with two modes. Kind 0 pushes a stored dismiss callback, popup
 * options, tag and layout direction into a PopupState in one updateParameters call. Kind 1 reads
 * three Upstream values and a provider at the moment it runs, not when it is built, and passes
 * them to a four-argument composable.
 */
package app.ui.compose

import androidx.compose.ui.unit.LayoutDirection
import app.flow2.Upstream
import app.state.StateFlowHolder
import app.units.ComposeFunction4
import kotlin.jvm.internal.Lambda

class DeferredTransitionAction : Lambda<Any?>, () -> Any? {
    @JvmField val kind: Int
    @JvmField val owner: Any?
    @JvmField val state: Any?
    @JvmField val scope: Any?
    @JvmField val key: Any?
    @JvmField val callback: Any?

    constructor(dropdownRef: Upstream<*>, checkedState: Upstream<*>, currentValue: Upstream<*>, stateFlow: StateFlowHolder, onTransition: ComposeFunction4<*, *, *, *, *>) : super(0) {
        kind = 1
        owner = onTransition
        state = dropdownRef
        scope = checkedState
        // stateFlow goes to key and currentValue goes to callback, so the composable receives
        // currentValue last.
        key = stateFlow
        callback = currentValue
    }

    constructor(popup: PopupState, onDismissRequest: () -> Unit, options: PopupOptions, tag: String, layoutDirection: LayoutDirection) : super(0) {
        kind = 0
        owner = popup
        state = onDismissRequest
        scope = options
        key = tag
        callback = layoutDirection
    }

    override fun invoke(): Any? {
        // Any kind other than 0 takes the Upstream path.
        when (kind) {
            0 -> {
                val onDismissRequest = state as () -> Unit
                val options = scope as PopupOptions
                (owner as PopupState).updateParameters(onDismissRequest, options, key as String, callback as LayoutDirection)
                return Unit
            }
            else -> {
                val value = (state as Upstream<*>).value
                val value1 = (scope as Upstream<*>).value
                // The third value comes from the holder's provider, not from a flow
                val provided = ((key as StateFlowHolder).valueProvider as () -> Any?).invoke()
                val value2 = (callback as Upstream<*>).value
                // The argument order is dropdownRef, checkedState, the provider result, then
                // currentValue. The composable's result is returned as it is.
                return (owner as ComposeFunction4<Any?, Any?, Any?, Any?, *>).composable(value, value1, provided, value2)
            }
        }
    }
}
