/*
 * Reports whether a stored text matches the text of the current layout result. Kinds 0 and 1
 * return false for a null state and otherwise delegate to kind 2, which needs a non-null state.
 */
package app.shared.misc

import T.H0_2
import androidx.compose.ui.text.TextLayoutResult

class StateCheck(private val state: H0_2?, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        when (kind) {
            0, 1 -> return if (state != null) {
                StateCheck(state, 2).invoke()
            } else false
            else -> {
                // True when the current layout was computed for this text.
                val snapshot = state!!
                return snapshot.b == (snapshot.a.value as TextLayoutResult?)?.layoutInput?.text
            }
        }
    }
}
