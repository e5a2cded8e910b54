/*
 * Composable content lambda with two shapes, chosen by the constructor that built it. Kind 0
 * renders ConversationKt.LinkifiedText from a String. Kind 1 renders a Shared.ActionButton whose
 * Function0 is a BrushLambda around a Brush. When the size is specified, the button sits inside a
 * row node sized from it; otherwise it gets the stored modifier directly. Both kind 1 paths
 * remember the BrushLambda in the composer, so it is rebuilt only when the brush changes.
 */
package app.attachments;

import androidx.compose.ui.Modifier;

import brushes.Brush;
import brushes.BrushLambda;
import common.Shared;
import core.Unit;
import functions.Function0;
import functions.Function2;
import layout.Arrangement;
import layout.Arrangements;
import layout.RowLayoutHelper;
import layout.RowMeasurePolicy;
import layout.SizeModifiers;
import nodes.NodeFactory;
import nodes.NodeOps;
import nodes.UiNode;
import runtime.Composer;
import runtime.ComposerDefaults;
import runtime.ComposerHelper;
import runtime.ComposerSlotTable;
import runtime.EmptyMarker;
import ui.AlignmentDefaults;
import ui.ModifierCompanion;
import ui.ModifierUtils;
import unit.DpSizes;

public final class SizedContentLambda implements Function2 {
    public final int kind;
    public final long size;
    public final boolean enabled;
    public final Modifier modifier;
    public final Object content; // text for kind 0, brush for kind 1

    public SizedContentLambda(long sizeVal, boolean enabled, Modifier modifier, Brush content) {
        this.kind = 1;
        this.size = sizeVal;
        this.enabled = enabled;
        this.modifier = modifier;
        this.content = content;
    }

    public SizedContentLambda(String text, long sizeVal, boolean enabled, Modifier modifier, int flags) {
        this.kind = 0;
        this.content = text;
        this.size = sizeVal;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        if (kind == 0) {
            Composer composer = (Composer) first;
            ((Integer) second).getClass();
            int key = ComposerHelper.composableKey(3073);
            boolean z = enabled;
            Modifier modifier = this.modifier;
            ConversationKt.LinkifiedText((String) content, size, z, modifier, composer, key);
            return Unit.INSTANCE;
        }
        Composer composer2 = (Composer) first;
        int intValue = (Integer) second;
        // The low two bits of the Integer decide whether the body runs; if it does not,
        // skipToGroupEnd keeps the previous output.
        if (composer2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            long sizeValue = this.size;
            EmptyMarker empty = ComposerDefaults.Empty;
            boolean z3 = enabled;
            Modifier mod = modifier;
            Brush brush = (Brush) content;
            // This packed pair of NaN floats marks an unspecified size.
            if (sizeValue != 9205357640488583168L) {
                // Each branch opens a replace group with its own key, so switching between a
                // specified and an unspecified size replaces the old content instead of reusing
                // its slots.
                composer2.startReplaceGroup(3458246);
                // When the flag is true the button goes at the row's end, and when false at its
                // start; the same flag is also passed to the button.
                Arrangement arrangement = z3 ? Arrangements.end : Arrangements.start;
                Modifier modified = SizeModifiers.sizeIn(mod, DpSizes.toWidthDp(sizeValue), DpSizes.toHeightDp(sizeValue), 0.0F, 0.0F, 12);
                RowMeasurePolicy rememberRowMeasurePolicy = RowLayoutHelper.rememberRowMeasurePolicy(arrangement, AlignmentDefaults.CenterVertically, composer2, 0);
                int idHash = Long.hashCode(composer2.compositionId);
                ComposerSlotTable currentCompositionLocalMap = composer2.currentCompositionLocalMap();
                Modifier materialized = ModifierUtils.materialize(modified, composer2);
                UiNode.Companion.getClass();
                NodeFactory factory = NodeOps.factory;
                // startNode must come before createNode or useNode: a new node is created only
                // while the composer is inserting, and the existing node is reused on
                // recomposition.
                composer2.startNode();
                if (composer2.inserting) {
                    composer2.createNode(factory);
                } else {
                    composer2.useNode();
                }
                ComposerHelper.set(rememberRowMeasurePolicy, NodeOps.setMeasurePolicy, composer2);
                ComposerHelper.set(currentCompositionLocalMap, NodeOps.setLocalMap, composer2);
                ComposerHelper.set(idHash, NodeOps.setKeyHash, composer2);
                ComposerHelper.initNode(composer2, NodeOps.applyKeyHash);
                ComposerHelper.set(materialized, NodeOps.setModifier, composer2);
                ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                boolean changed2 = composer2.changed(brush);
                Object rememberedValue2 = composer2.rememberedValue();
                // The lambda is cached in the slot table and rebuilt when brush compares as
                // changed, or when the slot still holds the Empty marker on first composition.
                if (changed2 || rememberedValue2 == empty) {
                    rememberedValue2 = new BrushLambda(brush, 1);
                    composer2.updateRememberedValue(rememberedValue2);
                }
                Shared.ActionButton(modifierCompanion, (Function0) rememberedValue2, z3, composer2, 6);
                // endGroup(true) closes the row node, then endGroup(false) closes the replace
                // group opened above; the order must mirror the starts.
                composer2.endGroup(true);
                composer2.endGroup(false);
            } else {
                composer2.startReplaceGroup(4389176);
                boolean changed = composer2.changed(brush);
                Object val = composer2.rememberedValue();
                if (changed || val == empty) {
                    val = new BrushLambda(brush, 0);
                    composer2.updateRememberedValue(val);
                }
                // Without a row, the stored modifier goes straight to the button, and BrushLambda
                // gets 0 where the row branch gives it 1.
                Shared.ActionButton(mod, (Function0) val, z3, composer2, 0);
                composer2.endGroup(false);
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
