/*
 * Stores up to three arguments plus an int and, when invoked with a composer, renders one of six
 * composables chosen by kind. Kinds 0, 2, 4 and 5 forward to an existing composable with the
 * stored changed value, bit 0 set, passed through updateChangedFlags. Kind 1 builds a card row by
 * hand with the composer's group and node calls. That row is an outer row holding an inner row
 * with an icon and a masked label, followed by an icon button whose click action is remembered.
 * Kind 3 hands its fields to a menu anchor box. Only kinds 1 and 3 read the incoming flags, which
 * they use to skip work when allowed.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.actions.StateAction
import app.alignment.Alignments
import app.alignment.MenuPlacement
import app.cards.cardIconPainter
import app.components.ComposeColorRow
import app.components.ComposeTextRow
import app.data.SnackbarModel
import app.draw.weighted
import app.foundation.ImageElement
import app.groups.endNodeGroups
import app.groups.startNodeContent
import app.icons.ComposableContents
import app.layout.Arrangements
import app.layout.fillWidth
import app.layout.paddingEach
import app.layout.paddingSymmetric
import app.layout.rowLayoutPolicy
import app.layout.sizeAtLeast
import app.layout.squareSize
import app.material.ClickableIcon
import app.material.TextElement
import app.measure.ComposeRadioRow
import app.measure.SlotLayoutState
import app.measure.materialize
import app.menu.ComposeMenuAnchorBox
import app.model.SnackbarState
import app.node.LayoutNodes
import app.outline.updateKeyHash
import app.runtime.NodeUpdater
import app.runtime.StateHolder
import app.runtime.setNodeValue
import app.runtime.updateChangedFlags
import app.snackbar.ComposeSnackbar
import app.theme.themeTextStyles
import app.units.ComposableLambda
import app.vector.MenuIcon
import kotlin.jvm.internal.Lambda

class ContentComposableLambda : Lambda<Unit>, (Composer, Int) -> Unit {
    @JvmField val kind: Int
    @JvmField val arg1: Any?
    @JvmField val arg2: Any?
    @JvmField val arg3: Any?
    @JvmField val changed: Int

    constructor(changed: Int, kind: Int, arg1: Any?, arg2: Any?, arg3: Any?) : super(2) {
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.changed = changed
    }

    /**
     * Fixes kind 3. Here changed is handed to ComposeMenuAnchorBox as its first argument rather
     * than used as change flags.
     */
    constructor(changed: Int, icon: MenuIcon, placement: MenuPlacement, modifier: Modifier) : super(2) {
        kind = 3
        this.changed = changed
        arg1 = icon
        arg2 = placement
        arg3 = modifier
    }

    /**
     * Fixes kind 1 and stores iconRes in the changed field. Kind 1 reads it back as the icon
     * passed to cardIconPainter.
     */
    constructor(state: StateHolder, iconRes: Int, fullText: String, phonemes: String) : super(2) {
        kind = 1
        arg1 = state
        this.changed = iconRes
        arg2 = fullText
        arg3 = phonemes
    }

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                val content = arg3 as ComposableLambda
                ComposeColorRow(arg1 as () -> Unit, arg2 as Phonetic2, content, composer, changedFlags)
            }
            1 -> {
                // When the masked flags equal 2 and the composer is skipping, the previous output
                // is kept and nothing below runs.
                if ((flags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val companion = Modifier.Companion
                    // Gives the whole row full width, a minimum size and fixed paddings.
                    // rowModifier then adds spacing as further padding on the outer row.
                    val modifier = paddingEach(
                        paddingSymmetric(sizeAtLeast(fillWidth(companion, 1.0f), 56f, 0.0f, 2), 0.0f, 12f, 1),
                        16f, 0.0f, 0.0f, 0.0f, 14
                    )
                    val spacing = 8f
                    val rowModifier = paddingEach(modifier, 0.0f, 0.0f, spacing, 0.0f, 11)
                    val verticalAlignment = Alignments.centerVertically
                    val arrangement = Arrangements.rowArrangement

                    // Outer row: icon and masked label, followed by an icon button
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = rowLayoutPolicy(arrangement, verticalAlignment, composer, 54)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = LayoutNodes.create
                    val rowContent = materialize(rowModifier)
                    // The node is created on first composition and reused on recomposition. The
                    // policy and composition locals are then passed to setNodeValue on each pass.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = LayoutNodes.setPolicy
                    setNodeValue(rowPolicy, setPolicy, composer)
                    val setLocals = LayoutNodes.setLocals
                    setNodeValue(localMap, setLocals, composer)
                    val setKeyHash = LayoutNodes.setKeyHash
                    // The key hash is written only when the node is new or the remembered hash
                    // differs, so a recomposition with an unchanged hash skips the update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    startNodeContent(0, rowContent, NodeUpdater(composer), composer, 2058660585)

                    // Inner row: icon next to the label
                    val innerArrangement = Arrangements.spaced(spacing)
                    composer.startReplaceableGroup(693286680)
                    // Here spacing separates the icon and the label. The same value of 8 is used
                    // as padding on the outer row.
                    val innerPolicy = rowLayoutPolicy(innerArrangement, verticalAlignment, composer, 54)
                    composer.startReplaceableGroup(-1323940314)
                    val innerKeyHash = composer.compoundKeyHash.hashCode()
                    val innerLocalMap = composer.currentCompositionLocalMap
                    val innerContent = materialize(companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    setNodeValue(innerPolicy, setPolicy, composer)
                    setNodeValue(innerLocalMap, setLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        updateKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    startNodeContent(0, innerContent, NodeUpdater(composer), composer, 2058660585)
                    // changed holds the icon resource set by the third constructor, not change
                    // flags.
                    val icon = cardIconPainter(changed, composer)
                    val iconSize = 24f
                    ImageElement(icon, null, squareSize(companion, iconSize), null, null, 0.0f, null, composer, 440, 120)
                    // The label is arg2, then four bullet characters, then arg3. For example,
                    // "Visa" and "1234" give "Visa •••• 1234". Weight 1 lets the label take the
                    // width left after the icon.
                    TextElement(
                        (arg2 as String) + " \u2022\u2022\u2022\u2022 " + (arg3 as String), weighted(companion, 1.0f),
                        themeTextStyles(composer).textStyle, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131064
                    )
                    // Ends the inner row, so the button that follows is placed beside it in the
                    // outer row.
                    endNodeGroups(composer, false, true, false, false)

                    val buttonModifier = squareSize(companion, iconSize)
                    composer.startReplaceableGroup(-224299179)
                    val state = arg1 as StateHolder
                    // The click action is rebuilt only when the state object changes or nothing
                    // has been remembered yet. This lets ClickableIcon receive the same instance
                    // across recompositions.
                    val stateChanged = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (stateChanged || onClick === Composer.Empty) {
                        onClick = StateAction(state, 6)
                        composer.updateRememberedValue(onClick)
                    }
                    val clickAction = onClick as () -> Unit
                    composer.endReplaceableGroup()
                    ClickableIcon(clickAction, buttonModifier, true, ComposableContents.iconContent, composer, 24624, 8)
                    // Ends the outer row's groups that were opened at the start of this branch.
                    endNodeGroups(composer, false, true, false, false)
                }
            }
            2 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                // Only Modifier.Companion is accepted here; any other Modifier instance fails the
                // cast.
                val modifier = arg3 as Modifier.Companion
                ComposeTextRow(arg1 as String, arg2 as String, modifier, composer, changedFlags)
            }
            3 -> {
                if ((flags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val placement = arg2 as MenuPlacement
                    val modifier = arg3 as Modifier
                    // Unlike the forwarding branches, this branch passes on a fixed flags value,
                    // and changed travels as an ordinary argument.
                    ComposeMenuAnchorBox(changed, arg1 as MenuIcon, placement, modifier, composer, 3072)
                }
            }
            4 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                ComposeSnackbar(arg1 as SnackbarState, arg2 as SnackbarModel, arg3 as Modifier, composer, changedFlags)
            }
            else -> {
                val changedFlags = updateChangedFlags(changed or 1)
                // This last branch covers kind 5 and any other value.
                val measurePolicy = arg3 as Function2<*, *, *>
                ComposeRadioRow(arg1 as SlotLayoutState, arg2 as Modifier, measurePolicy, composer, changedFlags)
            }
        }
    }
}
