/*
 * Supplies the top content for a list screen. While showCalls is true it shows
 * ChromeComponents.SheetDialog for the selection, and otherwise a SearchBar bound to queryState.
 * Kind 0 uses "Search calls" and pairs with ItemsReset kind 1, SelectionUpdate kind 0 and a
 * StateUpdater on expandedState. Any other kind uses "Search messages", ItemsReset kind 6,
 * SelectionUpdate kind 2 and a StateAction. The selection, the items list and both states come
 * from the caller, and the callbacks work on them directly.
 */
package app.calls;

import java.util.List;

import app.chrome.ChromeComponents;
import app.chrome.SearchBar;
import app.ui.actions.StateAction;
import app.auth.StateSetter;
import app.phone.runtime.StateUpdater;

import kotlin.jvm.functions.Function1;

public final class SearchResults implements mb.d_2 {
    public final int kind;
    /**
     * true selects the SheetDialog branch and false the SearchBar branch, in every kind.
     */
    public final boolean showCalls;
    public final D0.s_2 selection;
    /**
     * Must hold CallLogEntry objects for kind 0 and Conversation objects otherwise, because the
     * SelectionUpdate built here casts each element to that type when select-all runs.
     */
    public final List items;
    public final p0.Z_2 expandedState;
    public final p0.Z_2 queryState;

    public SearchResults(boolean showCalls, D0.s_2 selection, List items,
                         p0.Z_2 expandedState, p0.Z_2 queryState, int kind) {
        this.kind = kind;
        this.showCalls = showCalls;
        this.selection = selection;
        this.items = items;
        this.expandedState = expandedState;
        this.queryState = queryState;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.kind) {
            case 0: {
                p0.G_2 composer = (p0.G_2) composerObj;
                int flags = (Integer) flagsObj;
                // allSelected starts true and is cleared when items is empty or the sizes differ,
                // so an empty list never counts as fully selected; for example 3 selected of 3
                // items gives true, 2 of 3 gives false, and 0 of 0 gives false.
                boolean allSelected = true;
                if (composer.S(flags & 1, (flags & 3) != 2)) {
                    p0.c empty = p0.j_2.a;
                    if (this.showCalls) {
                        composer.b0(-699098717);
                        D0.s_2 selection = this.selection;
                        int selectedCount = selection.size();
                        List items = this.items;
                        if (items.isEmpty() || selection.size() != items.size()) {
                            allSelected = false;
                        }
                        Object reset = composer.P();
                        // The clear callback depends only on selection and is created once; the
                        // toggle-all callback is rebuilt when items changes, so it reads keys from
                        // the current list.
                        if (reset == empty) {
                            reset = new ItemsReset(selection, 1);
                            composer.m0(reset);
                        }
                        mb.a_2 onClear = (mb.a_2) reset;
                        boolean itemsChanged = composer.h(items);
                        Object update = composer.P();
                        if (itemsChanged || update == empty) {
                            update = new SelectionUpdate(0, selection, items);
                            composer.m0(update);
                        }
                        mb.a_2 onToggleAll = (mb.a_2) update;
                        Object stateUpdater = composer.P();
                        if (stateUpdater == empty) {
                            stateUpdater = new StateUpdater(this.expandedState, 7);
                            composer.m0(stateUpdater);
                        }
                        ChromeComponents.SheetDialog(selectedCount, allSelected, onClear, onToggleAll, (mb.a_2) stateUpdater, false, null, composer, 24960, 96);
                        composer.p(false);
                    } else {
                        composer.b0(-698554822);
                        p0.Z_2 query = this.queryState;
                        String value = (String) query.getValue();
                        Object setter = composer.P();
                        if (setter == empty) {
                            setter = new StateSetter(query, 4);
                            composer.m0(setter);
                        }
                        // The StateSetter over queryState is created once, and the bar receives
                        // queryState's current value each time this runs.
                        SearchBar.show(value, (Function1) setter, "Search calls", composer, 432, 0);
                        composer.p(false);
                    }
                } else {
                    composer.V();
                }
                return Za.F_2.a;
            }

            // Same layout as kind 0, wired for messages: ItemsReset 6, which clears just like kind
            // 1, SelectionUpdate 2, and a StateAction with code 8 in place of the StateUpdater.
            default: {
                p0.G_2 composer = (p0.G_2) composerObj;
                int flags = (Integer) flagsObj;
                if (composer.S(flags & 1, (flags & 3) != 2)) {
                    p0.c empty = p0.j_2.a;
                    if (this.showCalls) {
                        composer.b0(-571872710);
                        D0.s_2 selection = this.selection;
                        int selectedCount = selection.size();
                        List items = this.items;
                        boolean allSelected;
                        // Same rule as kind 0, a non-empty list and equal sizes; for example 5
                        // selected of 5 gives true and 0 of 0 gives false.
                        if (!items.isEmpty() && selection.size() == items.size()) {
                            allSelected = true;
                        } else {
                            allSelected = false;
                        }
                        Object reset = composer.P();
                        if (reset == empty) {
                            reset = new ItemsReset(selection, 6);
                            composer.m0(reset);
                        }
                        mb.a_2 onClear = (mb.a_2) reset;
                        boolean itemsChanged = composer.h(items);
                        Object update = composer.P();
                        if (itemsChanged || update == empty) {
                            update = new SelectionUpdate(2, selection, items);
                            composer.m0(update);
                        }
                        mb.a_2 onToggleAll = (mb.a_2) update;
                        Object stateAction = composer.P();
                        if (stateAction == empty) {
                            stateAction = new StateAction(this.expandedState, 8);
                            composer.m0(stateAction);
                        }
                        ChromeComponents.SheetDialog(selectedCount, allSelected, onClear, onToggleAll, (mb.a_2) stateAction, false, null, composer, 24960, 96);
                        composer.p(false);
                    } else {
                        composer.b0(-571322956);
                        p0.Z_2 query = this.queryState;
                        String value = (String) query.getValue();
                        Object setter = composer.P();
                        if (setter == empty) {
                            setter = new StateSetter(query, 17);
                            composer.m0(setter);
                        }
                        SearchBar.show(value, (Function1) setter, "Search messages", composer, 432, 0);
                        composer.p(false);
                    }
                } else {
                    composer.V();
                }
                return Za.F_2.a;
            }
        }
    }
}
