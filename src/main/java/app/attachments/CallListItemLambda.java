/*
 * Draws one row of a lazy list for the index it is given, choosing by variant between a contact
 * row and a missed-call row. The four invoke arguments are the item scope, the index, the composer
 * and an int of change flags. The flags decide whether the previous output can be kept. Otherwise
 * the element at that index is read from items and emitted as a row node, with a nested column in
 * the contact case. Every node started is closed in reverse order before the replaceable group
 * ends, and onClick becomes the row's click handler in a shape that depends on variant.
 */
package app.attachments;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.calls.CallItemClick;
import app.chrome.AvatarPalette;
import app.contacts2.Contact;
import app.missedcalls.ui.MissedCall;
import app.missedcalls.ui.MissedCallsScreen;
import app.ui.dispatch.TextFieldKt;
import check.Preconditions;
import core.Block;
import core.Pair;
import core.Unit;
import fn.ComposeFunction0;
import fn.ComposeFunction4;
import graphics.BadgeColors;
import layout.Arrangement;
import layout.ColumnLayout;
import layout.ColumnMeasurePolicy;
import layout.PaddingModifiers;
import layout.RowLayoutHelper;
import layout.RowMeasurePolicy;
import layout.SizeModifiers;
import layout.WeightModifier;
import material.ChatStyle;
import material.ChatStyleKey;
import material.IconButton;
import material.Label;
import material.TypographyLocal;
import material.TypographyTokens;
import node.ComposeConstants;
import node.ComposeFactory;
import node.UiNode;
import runtime.Composer;
import runtime.ComposerDefaults;
import runtime.ComposerHelper;
import runtime.ComposerSlotTable;
import runtime.CompositionLocalKey;
import style.TextStyleHolder;
import text.StringUtils;
import ui.AlignmentDefaults;
import ui.FillModifier;
import ui.ModifierUtils;
import ui.VerticalAlignment;
import app.graphics.path.StrokeParams;

/**
 * One instance holds the list, the callback and the variant, and invoke renders whichever index it
 * receives, so the same object can serve every row of items.
 */
public final class CallListItemLambda implements ComposeFunction4 {
    /**
     * Only 0 is handled specially; every other value, negative included, takes the missed-call
     * branch.
     */
    public final int variant;
    /**
     * Must hold Contact elements when variant is 0 and MissedCall elements otherwise, because
     * invoke casts the element at the index to that type.
     */
    public final List items;
    /**
     * Cast to Function1 when variant is 0, and used directly as a ComposeFunction0 otherwise, so
     * the caller must pass the matching shape or the cast fails while rendering.
     */
    public final Block onClick;

    /**
     * Parameters arrive as list, block, variant, which is not the field order.
     */
    public CallListItemLambda(List list, Block block, int i) {
        this.variant = i;
        this.items = list;
        this.onClick = block;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        int i3 = 2;
        // 0 renders a contact row, any other variant a missed-call row
        switch (this.variant) {
            case 0:
                // When bits 6 of the incoming flags are clear, the scope's state is resolved here:
                // 4 if the composer reports it changed, 2 if not, merged into the incoming flags.
                if ((intValue2 & 6) == 0) {
                    i = (composer.changed(lazyItemScope) ? 4 : 2) | intValue2;
                } else {
                    i = intValue2;
                }
                // Bits 48 do the same for the index: 32 when it changed, 16 when it matches the
                // last call.
                if ((intValue2 & 48) == 0) {
                    i |= composer.changed(intValue) ? 32 : 16;
                }
                // The masked value is 146 only when bits 2, 16 and 128 are set and bit 1 is clear,
                // for example an unchanged scope (2) and index (16) with 128 passed in. Then false
                // is handed over, and when shouldExecute says no, skipToGroupEnd keeps the earlier
                // row.
                if (!composer.shouldExecute(i & 1, (i & 147) != 146)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Throws if the index is outside items, and fails the cast if the element is not a
                // Contact.
                Contact contact = (Contact) this.items.get(intValue);
                composer.startReplaceableGroup(-58785956);
                FillModifier companion = FillModifier.Companion;
                Modifier fillMaxWidth = SizeModifiers.fillMaxWidth(companion, 1.0f);
                Function1 function1 = (Function1) this.onClick;
                Object obj5 = ComposerDefaults.Empty;
                // The CallItemClick is rebuilt only when the callback or the contact instance
                // changed, or when the slot is still empty on first use; otherwise the stored one
                // is reused across recompositions.
                boolean changed = composer.changed(function1) | composer.changedInstance(contact);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == obj5) {
                    rememberedValue = new CallItemClick(4, function1, contact);
                    composer.updateRememberedValue(rememberedValue);
                }
                // Width fill and the click handler are applied before padding of 8.
                Modifier padding = PaddingModifiers.padding(TextFieldKt.clickable(15, fillMaxWidth, null, (ComposeFunction0) rememberedValue, false), 0.0f, 8, 1);
                VerticalAlignment verticalAlignment = AlignmentDefaults.CenterVertically;
                RowMeasurePolicy measurePolicy = RowLayoutHelper.measurePolicy(Arrangement.Start, verticalAlignment, composer, 48);
                int hashLong = Long.hashCode(composer.compositeKeyHash);
                ComposerSlotTable compositionLocalMap = composer.currentCompositionLocalMap();
                Modifier materialize = ModifierUtils.materialize(padding, composer);
                UiNode.Companion.getClass();
                ComposeFactory composeFactory = ComposeConstants.Constructor;
                // A new node is created only while inserting; on later passes the existing node is
                // reused. Its measure policy, locals, key hash and materialized modifier are then
                // written in this order.
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(composeFactory);
                } else {
                    composer.useNode();
                }
                ComposerHelper.set(measurePolicy, ComposeConstants.SetMeasurePolicy, composer);
                ComposerHelper.set(compositionLocalMap, ComposeConstants.SetResolvedCompositionLocals, composer);
                ComposerHelper.set(Integer.valueOf(hashLong), ComposeConstants.SetCompositeKeyHash, composer);
                ComposerHelper.update(composer, ComposeConstants.SetBlock);
                ComposerHelper.set(materialize, ComposeConstants.SetModifier, composer);
                // A blank display name falls back to the number, so a contact named "  " with
                // number 555 gets its avatar from 555.
                String displayName = contact.displayName;
                if (StringUtils.isBlank(displayName)) {
                    displayName = contact.number;
                }
                // The avatar size here is 36; the contact list row uses 40.
                AvatarPalette.AvatarInitial(displayName, null, 36, composer, 384, 2);
                // The nested column holds the name line over the number line and is padded by 12.
                Modifier paddingSides = PaddingModifiers.paddingSides(companion, 12, 0.0f, 0.0f, 0.0f, 14);
                ColumnLayout measurePolicy2 = ColumnMeasurePolicy.measurePolicy(Arrangement.Top, AlignmentDefaults.Start, composer, 0);
                int hashLong2 = Long.hashCode(composer.compositeKeyHash);
                ComposerSlotTable compositionLocalMap2 = composer.currentCompositionLocalMap();
                Modifier materialize2 = ModifierUtils.materialize(paddingSides, composer);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(composeFactory);
                } else {
                    composer.useNode();
                }
                ComposerHelper.set(measurePolicy2, ComposeConstants.SetMeasurePolicy, composer);
                ComposerHelper.set(compositionLocalMap2, ComposeConstants.SetResolvedCompositionLocals, composer);
                ComposerHelper.set(Integer.valueOf(hashLong2), ComposeConstants.SetCompositeKeyHash, composer);
                ComposerHelper.update(composer, ComposeConstants.SetBlock);
                ComposerHelper.set(materialize2, ComposeConstants.SetModifier, composer);
                // The same blank-name fallback is repeated for the name line.
                String displayName2 = contact.displayName;
                if (StringUtils.isBlank(displayName2)) {
                    displayName2 = contact.number;
                }
                CompositionLocalKey compositionLocalKey = TypographyLocal.local;
                // The name uses the subtitle style from the typography local with default color.
                Label.Text(displayName2, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypographyTokens) composer.consume(compositionLocalKey)).subtitleStyle, composer, 0, 0, 131070);
                TextStyleHolder textStyleHolder = ((TypographyTokens) composer.consume(compositionLocalKey)).titleStyle;
                long j = ((ChatStyle) composer.consume(ChatStyleKey.key)).secondaryTextColor;
                // The number uses the title style, tinted with the chat style's secondary text
                // color.
                Label.Text(contact.number, null, j, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, textStyleHolder, composer, 0, 0, 131066);
                // These close the column node, then the row node, then the group opened with
                // -58785956; the order must mirror the start calls above.
                composer.endGroup(true);
                composer.endGroup(true);
                composer.endGroup(false);
                return Unit.INSTANCE;
            default:
                // Same flag resolution as the contact branch, with i3 preset to 2 and raised to 4
                // on change.
                if ((intValue2 & 6) == 0) {
                    if (composer.changed(lazyItemScope)) {
                        i3 = 4;
                    }
                    i = i3 | intValue2;
                } else {
                    i = intValue2;
                }
                if ((intValue2 & 48) == 0) {
                    i |= composer.changed(intValue) ? 32 : 16;
                }
                if (!composer.shouldExecute(i & 1, (i & 147) != 146)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Requires a MissedCall at this index; other element types fail the cast.
                MissedCall missedCall = (MissedCall) this.items.get(intValue);
                composer.startReplaceableGroup(285493938);
                // onClick is passed straight through as the click handler with no remembering, and
                // the row gets symmetric padding of 20 and 12.
                Modifier paddingSymmetric = PaddingModifiers.paddingSymmetric(TextFieldKt.clickable(15, SizeModifiers.fillMaxWidth(FillModifier.Companion, 1.0f), null, (ComposeFunction0) this.onClick, false), 20, 12);
                VerticalAlignment verticalAlignment2 = AlignmentDefaults.CenterVertically;
                RowMeasurePolicy measurePolicy3 = RowLayoutHelper.measurePolicy(Arrangement.Start, verticalAlignment2, composer, 48);
                int hashLong3 = Long.hashCode(composer.compositeKeyHash);
                ComposerSlotTable compositionLocalMap3 = composer.currentCompositionLocalMap();
                Modifier materialize3 = ModifierUtils.materialize(paddingSymmetric, composer);
                UiNode.Companion.getClass();
                ComposeFactory composeFactory2 = ComposeConstants.Constructor;
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(composeFactory2);
                } else {
                    composer.useNode();
                }
                ComposerHelper.set(measurePolicy3, ComposeConstants.SetMeasurePolicy, composer);
                ComposerHelper.set(compositionLocalMap3, ComposeConstants.SetResolvedCompositionLocals, composer);
                ComposerHelper.set(Integer.valueOf(hashLong3), ComposeConstants.SetCompositeKeyHash, composer);
                ComposerHelper.update(composer, ComposeConstants.SetBlock);
                ComposerHelper.set(materialize3, ComposeConstants.SetModifier, composer);
                // rangPhone selects a pair: first the icon path, second a badge color whose value
                // becomes the icon tint.
                Pair statusIconAndTint = MissedCallsScreen.statusIconAndTint(missedCall.rangPhone, composer);
                StrokeParams strokeParams2 = (StrokeParams) statusIconAndTint.first;
                long j2 = ((BadgeColors) statusIconAndTint.second).value;
                // The icon is sized 18.
                IconButton.IconButton(strokeParams2, null, SizeModifiers.size(FillModifier.Companion, 18), j2, composer, 432, 0);
                // Two leading spaces separate the label from the icon: true gives "  Missed call"
                // and false gives "  Didn't reach your phone".
                String concat = "  ".concat(missedCall.rangPhone ? "Missed call" : "Didn't reach your phone");
                // With the fixed weight of 1.0 this positive-weight guard does not throw.
                if (1.0f <= 0.0d) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                }
                // The label carries weight 1.0 with fill set and padding of 4 before it.
                Modifier paddingSides2 = PaddingModifiers.paddingSides(new WeightModifier(1.0f, true), 4, 0.0f, 0.0f, 0.0f, 14);
                CompositionLocalKey compositionLocalKey2 = TypographyLocal.local;
                Label.Text(concat, paddingSides2, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypographyTokens) composer.consume(compositionLocalKey2)).titleStyle, composer, 0, 0, 131068);
                // The time label uses the caption style in the chat style's secondary text color.
                TextStyleHolder textStyleHolder2 = ((TypographyTokens) composer.consume(compositionLocalKey2)).captionStyle;
                long j3 = ((ChatStyle) composer.consume(ChatStyleKey.key)).secondaryTextColor;
                Label.Text(missedCall.timeLabel, null, j3, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, textStyleHolder2, composer, 0, 0, 131066);
                // Only one node was started in this branch, so a single node end comes before the
                // group end.
                composer.endGroup(true);
                composer.endGroup(false);
                return Unit.INSTANCE;
        }
    }
}
