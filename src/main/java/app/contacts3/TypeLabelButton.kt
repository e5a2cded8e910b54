package app.contacts3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

/** Button content: the label for [typeIndex], or "Other" if none matches. */
class TypeLabelButton(private val typeIndex:Int, private val labels:List<Pair<Int, String>>) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // The first pair keyed by typeIndex wins. For example, typeIndex 3 with no key 3 shows
        // "Other".
        Text(text = labels.firstOrNull { (i, _) -> i == typeIndex }?.second?:"Other", maxLines = 1)

}
}
