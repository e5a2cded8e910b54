package app.ui2

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * kind 0 renders the tab's icon and label through Icon; any other kind renders only the label
 * text through Text.
 */
class TextLambda(val holder: TabKind, val kind: Int) {
    @Composable
    operator fun invoke() {
        when (this.kind) {
            0 -> {
                val tabKind = this.holder
                Icon(tabKind.icon, tabKind.label)
            }
            else -> Text(this.holder.label)
        }
    }
}
