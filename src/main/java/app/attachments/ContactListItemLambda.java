/*
 * Draws one contact row of a lazy list: an avatar followed by a column with the contact's name
 * over its number. invoke resolves change flags to decide whether to skip. Otherwise it reads the
 * Contact at the index and remembers a ForwardMessageAction built from that contact, the navigator
 * and both mutable states, then sets it as the row's click handler. The row node and then the
 * column node are started, and both are closed in reverse before the replaceable group ends.
 */
package app.attachments;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.cloud.ui.ForwardMessageAction;
import app.contacts2.Contact;
import app.ui.dispatch.TextFieldKt;
import app.chrome.AvatarPalette;
import core.Unit;
import fn.ComposeFunction0;
import fn.ComposeFunction4;
import layout.Arrangement;
import layout.ColumnLayout;
import layout.ColumnMeasurePolicy;
import layout.PaddingModifiers;
import layout.RowLayoutHelper;
import layout.RowMeasurePolicy;
import layout.SizeModifiers;
import material.ChatStyle;
import material.ChatStyleKey;
import material.Label;
import material.TypographyLocal;
import material.TypographyTokens;
import navigation.Navigator;
import node.ComposeConstants;
import node.ComposeFactory;
import node.UiNode;
import runtime.Composer;
import runtime.ComposerDefaults;
import runtime.ComposerHelper;
import runtime.ComposerSlotTable;
import runtime.CompositionLocalKey;
import runtime.MutableState;
import style.TextStyleHolder;
import text.StringUtils;
import ui.AlignmentDefaults;
import ui.FillModifier;
import ui.ModifierUtils;
import ui.VerticalAlignment;

/**
 * Renders whichever index invoke receives, so one instance can serve every row of items.
 */
public final class ContactListItemLambda implements ComposeFunction4 {
    /**
     * Every element must be a Contact, because invoke casts the element at the index.
     */
    public final List items;
    /**
     * navigator and the two states are not read here; they are handed to the ForwardMessageAction
     * built for each row.
     */
    public final Navigator navigator;
    public final MutableState onItemClick;
    public final MutableState onItemLongClick;

    public ContactListItemLambda(List list, Navigator navigator, MutableState mutableState, MutableState mutableState2) {
        this.items = list;
        this.navigator = navigator;
        this.onItemClick = mutableState;
        this.onItemLongClick = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int intValue;
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int intValue2 = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue3 = ((Number) obj4).intValue();
        // Bits 6 clear means the scope's state is resolved here, 4 if changed and 2 if not; bits
        // 48 do the same for the index with 32 or 16.
        if ((intValue3 & 6) == 0) {
            intValue = (composer.changed(lazyItemScope) ? 4 : 2) | intValue3;
        } else {
            intValue = intValue3;
        }
        if ((intValue3 & 48) == 0) {
            intValue |= composer.changed(intValue2) ? 32 : 16;
        }
        // A masked value of 146 (bits 2, 16 and 128 set, bit 1 clear) passes false, and a false
        // result from shouldExecute keeps the previous row via skipToGroupEnd.
        if (!composer.shouldExecute(intValue & 1, (intValue & 147) != 146)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Throws if the index is outside items.
        Contact contact = (Contact) this.items.get(intValue2);
        composer.startReplaceableGroup(-896209327);
        FillModifier companion = FillModifier.Companion;
        Modifier fillMaxWidth = SizeModifiers.fillMaxWidth(companion, 1.0f);
        // Only the contact instance keys the remembered action. navigator and the states are
        // captured when it is built, and it is reused until the contact changes or the slot is
        // empty.
        boolean changedInstance = composer.changedInstance(contact);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == ComposerDefaults.Empty) {
            rememberedValue = new ForwardMessageAction(contact, this.navigator, this.onItemClick, this.onItemLongClick);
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
        composer.startNode();
        // A node is created only while inserting; otherwise the existing one is reused before its
        // properties are written.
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
        String displayName = contact.displayName;
        // A blank display name falls back to the number, so " " with number 555 yields an avatar
        // from 555.
        if (StringUtils.isBlank(displayName)) {
            displayName = contact.number;
        }
        // The avatar size here is 40, against 36 in the call list variant.
        AvatarPalette.AvatarInitial(displayName, null, 40, composer, 384, 2);
        // The column is padded by 12 and holds the name over the number.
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
        String displayName2 = contact.displayName;
        if (StringUtils.isBlank(displayName2)) {
            displayName2 = contact.number;
        }
        CompositionLocalKey compositionLocalKey = TypographyLocal.local;
        // The name uses the subtitle style at default color, and the number below it uses the
        // title style with the secondary text color.
        Label.Text(displayName2, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypographyTokens) composer.consume(compositionLocalKey)).subtitleStyle, composer, 0, 0, 131070);
        TextStyleHolder textStyleHolder = ((TypographyTokens) composer.consume(compositionLocalKey)).titleStyle;
        long j = ((ChatStyle) composer.consume(ChatStyleKey.key)).secondaryTextColor;
        Label.Text(contact.number, null, j, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, textStyleHolder, composer, 0, 0, 131066);
        // These close the column, then the row, then the group opened with -896209327, mirroring
        // the start calls.
        composer.endGroup(true);
        composer.endGroup(true);
        composer.endGroup(false);
        return Unit.INSTANCE;
    }
}
