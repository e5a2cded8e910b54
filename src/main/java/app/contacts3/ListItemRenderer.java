/*
 * Renders one row of a lazy Contact list by passing items[index] to ScreenComponents.ResultSheet
 * with five actions. Three are StateSetter kinds 0, 1 and 2, writing into selectedState,
 * favoriteState and searchState; the other two are OpenSettingsAction and ItemClickAction kind 0.
 * It follows FavoriteListItemRenderer step for step, except that it always passes true as the
 * favorite flag and 3080 as the last argument. Each action is reused from composer.P() unless
 * composer.h returns true for an input or P yields the p0.j_2.a marker.
 */
package app.contacts3;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;

import app.contacts2.Contact;

import java.util.List;

import mb.Function0;
import mb.Function4;

import p0.Composer;
import p0.MutableState;

import Za.Unit;

public final class ListItemRenderer implements Function4 {
    public final Context context;
    public final List items;
    public final MutableState favoriteState;
    public final boolean isEnabled;
    public final MutableState searchState;
    public final MutableState selectedState;
    public final boolean showBadge;
    public final BlockListViewModel viewModel;

    public ListItemRenderer(List items, boolean isEnabled, boolean showBadge, Context context, BlockListViewModel viewModel, MutableState selectedState, MutableState favoriteState, MutableState searchState) {
        this.items = items;
        this.isEnabled = isEnabled;
        this.showBadge = showBadge;
        this.context = context;
        this.viewModel = viewModel;
        this.selectedState = selectedState;
        this.favoriteState = favoriteState;
        this.searchState = searchState;
    }

    @Override
    public final Object invoke(Object itemScope, Object itemIndex, Object composerObject, Object changedFlags) {
        LazyItemScope lazyItemScope = (LazyItemScope) itemScope;
        int index = ((Number) itemIndex).intValue();
        Composer composer = (Composer) composerObject;
        int flags = ((Number) changedFlags).intValue();
        // Each flag pair is filled in only when the caller passed zero for it: 4 or 2 for the
        // scope and 32 or 16 for the index.
        if ((flags & 6) == 0) {
            flags |= composer.f(lazyItemScope) ? 4 : 2;
        }
        if ((flags & 48) == 0) {
            flags |= composer.d(index) ? 32 : 16;
        }
        // Example: changedFlags 1 with composer.f true and composer.d false gives 1 | 4 | 16 = 21.
        // Then 21 & 147 = 17, not 146, so S receives 1 and true.
        if (composer.S(flags & 1, (flags & 147) != 146)) {
            // index must be within items, or List.get throws IndexOutOfBoundsException.
            Contact item = (Contact) items.get(index);
            composer.b0(-668223871);
            boolean itemChanged = composer.h(item);
            Object rememberedSelect = composer.P();
            p0.c empty = p0.j_2.a;
            if (itemChanged || rememberedSelect == empty) {
                rememberedSelect = new StateSetter(item, selectedState, 0);
                composer.m0(rememberedSelect);
            }
            Function0 selectAction = (Function0) rememberedSelect;
            Context context = this.context;
            // The non-short-circuit | calls composer.h on both context and item every time.
            boolean settingsChanged = composer.h(context) | composer.h(item);
            Object rememberedSettings = composer.P();
            if (settingsChanged || rememberedSettings == empty) {
                rememberedSettings = new OpenSettingsAction(this.context, item, 0);
                composer.m0(rememberedSettings);
            }
            Function0 settingsAction = (Function0) rememberedSettings;
            BlockListViewModel blockListViewModel = this.viewModel;
            boolean clickChanged = composer.h(blockListViewModel) | composer.h(item);
            Object rememberedClick = composer.P();
            if (clickChanged || rememberedClick == empty) {
                rememberedClick = new ItemClickAction(blockListViewModel, item, 0);
                composer.m0(rememberedClick);
            }
            Function0 clickAction = (Function0) rememberedClick;
            boolean favoriteChanged = composer.h(item);
            Object rememberedFavorite = composer.P();
            if (favoriteChanged || rememberedFavorite == empty) {
                // Kind 1 stores Pair(contactId, "") rather than the Contact itself, so
                // favoriteState ends up holding a Pair.
                rememberedFavorite = new StateSetter(item, favoriteState, 1);
                composer.m0(rememberedFavorite);
            }
            Function0 favoriteAction = (Function0) rememberedFavorite;
            boolean searchChanged = composer.h(item);
            Object rememberedSearch = composer.P();
            if (searchChanged || rememberedSearch == empty) {
                rememberedSearch = new StateSetter(item, searchState, 2);
                composer.m0(rememberedSearch);
            }
            // The literal true takes the place of the favoritesState lookup that
            // FavoriteListItemRenderer performs.
            ScreenComponents.ResultSheet(item, isEnabled, showBadge, true, selectAction, settingsAction, clickAction, favoriteAction, (Function0) rememberedSearch, composer, 3080);
            composer.p(false);
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
