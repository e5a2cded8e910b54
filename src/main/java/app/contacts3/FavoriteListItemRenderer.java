/*
 * Renders one row of a lazy list of Contact items by passing items[index] to
 * ScreenComponents.ResultSheet together with five actions. The favorite flag comes from
 * favoritesState. The notes, tag and pin actions are StateSetter kinds 3, 4 and 5, which write
 * into notesState, tagState and pinState; settings and click use OpenSettingsAction and
 * ItemClickAction kind 1. Each action object is reused from composer.P() unless composer.h returns
 * true for one of its inputs or P yields the p0.j_2.a marker.
 */
package app.contacts3;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;

import app.contacts2.Contact;
import app.contacts2.PhoneNumberNormalizer;

import java.util.List;
import java.util.Set;

import mb.Function0;
import mb.Function4;

import p0.Composer;
import p0.MutableState;

import Za.Unit;

public final class FavoriteListItemRenderer implements Function4 {
    public final Context context;
    public final MutableState favoritesState;
    public final List items;
    public final boolean isEnabled;
    public final MutableState notesState;
    public final MutableState pinState;
    public final boolean showBadge;
    public final MutableState tagState;
    public final BlockListViewModel viewModel;

    public FavoriteListItemRenderer(List items, boolean isEnabled, boolean showBadge, Context context, BlockListViewModel viewModel, MutableState favoritesState, MutableState notesState, MutableState tagState, MutableState pinState) {
        this.items = items;
        this.isEnabled = isEnabled;
        this.showBadge = showBadge;
        this.context = context;
        this.viewModel = viewModel;
        this.favoritesState = favoritesState;
        this.notesState = notesState;
        this.tagState = tagState;
        this.pinState = pinState;
    }

    @Override
    public final Object invoke(Object itemScope, Object itemIndex, Object composerObject, Object changedFlags) {
        LazyItemScope lazyItemScope = (LazyItemScope) itemScope;
        int index = ((Number) itemIndex).intValue();
        Composer composer = (Composer) composerObject;
        int flags = ((Number) changedFlags).intValue();
        // Bits 2 and 4 (mask 6) belong to the scope argument and bits 16 and 32 (mask 48) belong
        // to the index. Each pair is filled from composer.f or composer.d only when the caller
        // left it at zero.
        if ((flags & 6) == 0) {
            flags |= composer.f(lazyItemScope) ? 4 : 2;
        }
        if ((flags & 48) == 0) {
            flags |= composer.d(index) ? 32 : 16;
        }
        // Example: changedFlags 0 with both checks false gives 2 | 16 = 18, and 18 & 147 is 18,
        // not 146, so true is passed. The second argument is false only when bits 2, 16 and 128
        // are set and bit 1 is clear; in that case the else branch calls composer.V().
        if (composer.S(flags & 1, (flags & 147) != 146)) {
            // index must lie within items, or List.get throws IndexOutOfBoundsException.
            Contact item = (Contact) items.get(index);
            composer.b0(287281746);
            // Membership is tested on PhoneNumberNormalizer.normalize(item.number), so the set
            // must hold values produced by that same call, or every row reads false.
            boolean isFavorite = ((Set) favoritesState.getValue()).contains(PhoneNumberNormalizer.normalize(item.number));
            boolean itemChanged = composer.h(item);
            Object rememberedNotes = composer.P();
            p0.c empty = p0.j_2.a;
            // When either condition holds, a new StateSetter is built and passed to m0; otherwise
            // the object already returned by P is reused as the notes action.
            if (itemChanged || rememberedNotes == empty) {
                rememberedNotes = new StateSetter(item, notesState, 3);
                composer.m0(rememberedNotes);
            }
            Function0 notesAction = (Function0) rememberedNotes;
            Context context = this.context;
            // The non-short-circuit | makes composer.h run for both context and item on every
            // pass.
            boolean settingsChanged = composer.h(context) | composer.h(item);
            Object rememberedSettings = composer.P();
            if (settingsChanged || rememberedSettings == empty) {
                rememberedSettings = new OpenSettingsAction(this.context, item, 1);
                composer.m0(rememberedSettings);
            }
            Function0 settingsAction = (Function0) rememberedSettings;
            BlockListViewModel blockListViewModel = this.viewModel;
            boolean clickChanged = composer.h(blockListViewModel) | composer.h(item);
            Object rememberedClick = composer.P();
            if (clickChanged || rememberedClick == empty) {
                rememberedClick = new ItemClickAction(blockListViewModel, item, 1);
                composer.m0(rememberedClick);
            }
            Function0 clickAction = (Function0) rememberedClick;
            boolean tagChanged = composer.h(item);
            Object rememberedTag = composer.P();
            if (tagChanged || rememberedTag == empty) {
                rememberedTag = new StateSetter(item, tagState, 4);
                composer.m0(rememberedTag);
            }
            Function0 tagAction = (Function0) rememberedTag;
            boolean pinChanged = composer.h(item);
            Object rememberedPin = composer.P();
            if (pinChanged || rememberedPin == empty) {
                rememberedPin = new StateSetter(item, pinState, 5);
                composer.m0(rememberedPin);
            }
            // Unlike ListItemRenderer, which passes true and 3080, this row passes the computed
            // isFavorite and 8.
            ScreenComponents.ResultSheet(item, isEnabled, showBadge, isFavorite, notesAction, settingsAction, clickAction, tagAction, (Function0) rememberedPin, composer, 8);
            composer.p(false);
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
