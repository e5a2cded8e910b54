/*
 * Holds the arguments for one of eleven composables and calls that composable, chosen by kind,
 * when Compose invokes it with a composer. The three constructors differ only in which slot gets
 * which value. The first constructor fixes kind 8. The third constructor stores a Modifier in
 * content. Each branch must therefore cast content and extra in the order that its matching
 * constructor stored them. Every branch ignores the incoming flags. Instead it forwards the stored
 * changed value, with bit 0 set, through updateChangedFlags. If the kind does not match the stored
 * values, a ClassCastException is thrown only when invoke runs, not at construction.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.buttons.RowMeasurePolicy
import app.cards.CardEvents
import app.cards.CardPanel
import app.cards.CardPicker
import app.cards.CardStatus
import app.components.ComposeStatusRow
import app.data.FooterModel
import app.footer.FooterSection
import app.foundation.ContentState
import app.graphics.ImageSource
import app.info.CardImage
import app.info.InformationSection
import app.labels.CountLabel
import app.menu.DialoguePanel
import app.menu.FilterSection
import app.model.DialogueModel
import app.model.FilterModel
import app.model.InfoModel
import app.runtime.updateChangedFlags
import app.status.CardStatusSection
import app.units.ComposableLambda
import app.wallet.WalletCard
import kotlin.jvm.internal.Lambda

class ComposableWrapper : Lambda<Unit>, (Composer, Int) -> Unit {
    @JvmField val kind: Int
    @JvmField val content: Any?
    @JvmField val extra: Any?
    @JvmField val changed: Int

    /**
     * Fixes kind 8, so invoke hands card and onSelect to CardPicker.
     */
    constructor(card: WalletCard, onSelect: Function1<*, *>, changed: Int) : super(2) {
        kind = 8
        content = card
        extra = onSelect
        this.changed = changed
    }

    constructor(content: Any?, changed: Int, kind: Int, extra: Any?) : super(2) {
        this.kind = kind
        this.content = content
        this.extra = extra
        this.changed = changed
    }

    /**
     * The parameter order differs from the other general constructor: extra comes first and the
     * Modifier is stored in content. This matches the branches that read content as a Modifier.
     */
    constructor(extra: Any?, modifier: Modifier, changed: Int, kind: Int) : super(2) {
        this.kind = kind
        this.extra = extra
        content = modifier
        this.changed = changed
    }

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // Example: a stored changed of 6 becomes 7 before updateChangedFlags, while a
                // value that already has bit 0 set is passed unchanged.
                val changedFlags = updateChangedFlags(changed or 1)
                ComposeStatusRow(content as Modifier, extra as Function2<*, *, *>, composer, changedFlags)
            }
            1 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                val lambda = extra as ComposableLambda
                CardImage(content as ImageSource, lambda, composer, changedFlags)
            }
            2 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                // Here extra is the first argument and content is the modifier, the reverse of
                // kind 0.
                RowMeasurePolicy(extra as () -> Unit, content as Modifier, composer, changedFlags)
            }
            3 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                InformationSection(extra as InfoModel, content as Modifier, composer, changedFlags)
            }
            4 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                val callback = extra
                FilterSection(content as FilterModel, callback as Function1<*, *>, composer, changedFlags)
            }
            5 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                DialoguePanel(extra as DialogueModel, content as Modifier, composer, changedFlags)
            }
            6 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                FooterSection(content as ContentState, extra as FooterModel, composer, changedFlags)
            }
            7 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                // extra may be null here because it is cast to Int?.
                CountLabel(content as String, extra as Int?, composer, changedFlags)
            }
            8 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                val onSelect = extra as Function1<*, *>
                CardPicker(content as WalletCard, onSelect, composer, changedFlags)
            }
            9 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                val events = extra as CardEvents
                CardPanel(content as WalletCard, events, composer, changedFlags)
            }
            else -> {
                // Any kind outside 0 to 9, including negative kinds, renders the card status
                // section.
                val changedFlags = updateChangedFlags(changed or 1)
                CardStatusSection(extra as CardStatus, content as Modifier, composer, changedFlags)
            }
        }
    }
}
