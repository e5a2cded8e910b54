/*
 * Holds the arguments for one of two composables and calls it with a composer. Kind 0 passes a
 * position provider, a dismiss callback, popup options and content to CardContactCard. Kind 1
 * passes two content lambdas, a modifier and a content state to ComposeDialogRow. Both branches
 * ignore the incoming flags, set bit 0 of changed before updateChangedFlags, and pass defaults on
 * unchanged.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.components.ComposeDialogRow
import app.foundation.ContentState
import app.runtime.updateChangedFlags
import app.units.ComposableLambda
import kotlin.jvm.internal.Lambda

class ModifierComposableLambda : Lambda<Unit>, (Composer, Int) -> Unit {
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val content: ComposableLambda
    /**
     * content is the only typed argument slot and feeds the content parameter in both branches;
     * the other three slots are cast per kind.
     */
    @JvmField val changed: Int
    @JvmField val defaults: Int

    constructor(positionProvider: PositionProvider, onDismissRequest: () -> Unit, options: PopupOptions, content: ComposableLambda, changed: Int, defaults: Int) : super(2) {
        kind = 0
        first = positionProvider
        second = onDismissRequest
        third = options
        this.content = content
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Here first holds secondContent, not a position provider.
     */
    constructor(content: ComposableLambda, secondContent: ComposableLambda, modifier: Modifier, state: ContentState, changed: Int, defaults: Int) : super(2) {
        kind = 1
        this.content = content
        first = secondContent
        second = modifier
        third = state
        this.changed = changed
        this.defaults = defaults
    }

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                val onDismissRequest = second as () -> Unit
                CardContactCard(first as PositionProvider, onDismissRequest, third as PopupOptions, content, composer, changedFlags, defaults)
            }
            else -> {
                val changedFlags = updateChangedFlags(changed or 1)
                val secondContent = first as ComposableLambda
                ComposeDialogRow(content, secondContent, second as Modifier, third as ContentState, composer, changedFlags, defaults)
            }
        }
    }
}
