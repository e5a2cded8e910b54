/*
 * Bundles many unrelated two-argument callbacks into one class, and the final id chooses which
 * body invoke runs. The id-0 body is the save step of SavedSlotStore.saver. It walks the store's
 * key map, asks every SaveRegistry found there for its map and writes the results into
 * savedValues. Ids 2 to 5 count, pick out and record ThreadBoundElement values, and ids 14, 16 and
 * 23 turn scroll or page positions into lists. Ids 7 to 13, 18 to 22 and 25 to 28, plus every id
 * outside 0 to 28, draw one label or icon button through the Composer passed as owner.
 */
package app.calls.ui;

import app.cloud.ui.CloudMessageScreensKt;

import app.defaults.EditStrings;

import app.functions.PageCountState;

import app.ui.ContactLabels;

import collection.CardViewModel;

import colors.BadgeColors;

import data.ContactsDataSource;

import functions.Function2;

import grids.GridState;
import grids.ItemSpan;

import holders.ValueHolder;

import icons.Icons;

import java.util.Map;

import lang.Unit;

import layout.ItemStateStore;

import lists.ListState;

import runtime.Composer;
import runtime.ComposerHelper;
import runtime.FloatState;
import runtime.IntState;
import runtime.ThreadBoundElement;

import threads.ThreadState;

import util.Lists;

import widgets.IconButton;
import widgets.Label;

public final class ContentLambda implements Function2 {
    /**
     * Selects the branch in invoke. It is final, so one instance always runs the same body, and
     * any id outside 0 to 28 falls to the default label branch.
     */
    public final int id;

    /**
     * Always produces the id-24 placeholder callback, whatever int is passed.
     */
    public ContentLambda(int ignored) {
        id = 24;
    }

    /**
     * Takes the id as given; the byte parameter tells this overload apart from the one-argument
     * constructor.
     */
    public ContentLambda(int id, byte marker) {
        this.id = id;
    }

    /**
     * What owner and param must be depends on the id. In the drawing branches owner must be a
     * Composer and param a boxed Integer of change flags, or the casts throw ClassCastException.
     */
    @Override
    public final Object invoke(Object owner, Object param) {
        // result starts as owner, so a branch that does not replace it hands owner back unchanged,
        // as id 3 does for a non-element param.
        Object result = owner;
        switch (this.id) {
            case 0: {
                // param must be the SavedSlotStore itself. The branch reads its keyMap arrays and
                // mutates its savedValues map in place.
                SavedSlotStore store = (SavedSlotStore) param;
                CardViewModel viewModel = store.keyMap;
                Object[] keys = viewModel.keys;
                Object[] values = viewModel.values;
                long[] groupState = viewModel.metadata;
                // Each long in metadata packs eight one-byte slot markers, and last indexes the
                // final word scanned. A metadata array shorter than two longs makes last negative,
                // so no slot is visited.
                int last = groupState.length - 2;
                Map savedValues = store.savedValues;
                // Visits every occupied slot of the key map and stores each registry's values.
                if (last >= 0) {
                    int i = 0;
                    while (true) {
                        long bits = groupState[i];
                        // Skips the whole word when each of its eight bytes has the top bit set
                        // and the lowest bit clear, since no such byte can pass the under-128
                        // check below.
                        if ((~bits << 7 & bits & 0x8080808080808080L) != -9187201950435737472L) {
                            // For every word before last this gives 8. On the last word i - last
                            // is 0, ~0 is -1 and the unsigned shift gives 1, so only 7 bytes are
                            // scanned. Example: metadata of length 3 gives last 1, so word 0 scans
                            // 8 slots and word 1 scans 7.
                            int count = 8 - (~(i - last) >>> 31);
                            for (int j = 0; j < count; j++) {
                                // A low byte under 128 marks slot (i << 3) + j as holding a key
                                // and its registry. The word shifts right by 8 after each byte so
                                // the next slot's byte comes down.
                                if ((0xffL & bits) < 128L) {
                                    int index = (i << 3) + j;
                                    Object regId = keys[index];
                                    Map map = ((SaveRegistry) values[index]).toMap();
                                    // An empty registry map removes any earlier entry for that
                                    // key, so savedValues never keeps an empty map for a key
                                    // visited here.
                                    if (map.isEmpty()) {
                                        savedValues.remove(regId);
                                    } else {
                                        savedValues.put(regId, map);
                                    }
                                }
                                bits >>= 8;
                            }
                            // Only the last word yields a count below 8, so this break ends the
                            // walk there. The i == last check below ends it when the last word was
                            // skipped.
                            if (count != 8) {
                                break;
                            }
                        }
                        if (i == last) {
                            break;
                        }
                        i++;
                    }
                }
                // Returns the same map object the store holds, or null when nothing at all is
                // saved.
                return savedValues.isEmpty() ? null : savedValues;
            }
            case 1: {
                // Returns the second argument as it is; owner has no effect.
                return param;
            }
            case 2: {
                // owner must be a non-null Integer, and each call returns it plus one, so 4
                // becomes 5.
                int count = (Integer) owner;
                return count + 1;
            }
            case 3: {
                // A param that is not an element leaves the running value untouched. For an
                // element, a null or non-Integer owner counts as 1, so null gives 2 and 3 gives 4,
                // while 0 yields the element itself instead of a number.
                if (param instanceof ThreadBoundElement) {
                    Integer n = owner instanceof Integer ? (Integer) owner : null;
                    int count;
                    if (n != null) {
                        count = n;
                    } else {
                        count = 1;
                    }
                    result = count == 0 ? param : Integer.valueOf(count + 1);
                }
                return result;
            }
            case 4: {
                // Returns param only when it is a ThreadBoundElement, and null for anything else.
                return param instanceof ThreadBoundElement ? (ThreadBoundElement) param : null;
            }
            case 5: {
                ThreadState state = (ThreadState) owner;
                if (param instanceof ThreadBoundElement) {
                    ThreadBoundElement element = (ThreadBoundElement) param;
                    // Each element gets state.context before being recorded. Its slot in values is
                    // filled with Unit, and the element goes at the same index in elements. There
                    // is no bounds check, so both arrays must have room for every element passed
                    // in.
                    element.updateContext(state.context);
                    Unit unit = Unit.INSTANCE;
                    int size = state.index;
                    state.values[size] = unit;
                    state.index = size + 1;
                    state.elements[size] = element;
                }
                return state;
            }
            case 6: {
                // Reads the holder's state value at call time, so param must be a ValueHolder.
                return ((ValueHolder) param).state.getValue();
            }
            case 7: {
                // This pattern is shared by every drawing branch. The label or icon is emitted
                // only when shouldExecute returns true, given bit 0 of changed and whether the low
                // two bits differ from 2; otherwise skipToGroupEnd runs in its place. Example:
                // changed 2 passes 0 and false.
                Composer composer = (Composer) owner;
                int changed = (Integer) param;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Label.text("Update available", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) owner;
                int changed = (Integer) param;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Label.text("The update didn't finish", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) owner;
                int changed = (Integer) param;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Label.text("Something stopped the last app update. Send your app's log so we can see what happened? (No messages are included \u2014 just technical logs.)",
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) owner;
                int changed = (Integer) param;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Label.text("MessageSync subscription", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) owner;
                int changed = (Integer) param;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Label.text("Phone number", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) owner;
                int changed = (Integer) param;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Label.text("+1 845 555 1234", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) owner;
                int changed = (Integer) param;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Label.text("Verification code", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Integer[] integers = new Integer[2];
                ListState state = (ListState) param;
                // Index and offset are both read through getValue at call time and boxed into a
                // two-item list.
                integers[0] = state.position.index.getValue();
                integers[1] = state.position.offset.getValue();
                return Lists.listOf(integers);
            }
            case 15: {
                // Returns a new ItemSpan of 1 on every call, whatever the arguments.
                return new ItemSpan(1);
            }
            case 16: {
                Integer[] integers = new Integer[2];
                GridState state = (GridState) param;
                // Builds the same two-value list as id 14, read from a GridState position.
                integers[0] = state.position.index.getValue();
                integers[1] = state.position.offset.getValue();
                return Lists.listOf(integers);
            }
            case 17: {
                Map map = ((ItemStateStore) param).toMap();
                // Returns null instead of an empty map.
                return map.isEmpty() ? null : map;
            }
            case 18: {
                Composer composer = (Composer) owner;
                int changed = (Integer) param;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    IconButton.icon(ContactLabels.dialPad(), "Dial pad", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) owner;
                int changed = (Integer) param;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Label.text("These calls will be removed from your call history.", null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) owner;
                int changed = (Integer) param;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Label.text("Call details", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) owner;
                int changed = (Integer) param;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    IconButton.icon(Icons.back(), "Back", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer) owner;
                int changed = (Integer) param;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    IconButton.icon(Icons.close(), "Close dial pad", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                Object[] os = new Object[3];
                PageCountState pageCountState = (PageCountState) param;
                // Builds three values: the page, the offset passed to ContactsDataSource.clamp
                // with bounds -0.5F and 0.5F, and the state's own value.
                os[0] = ((IntState) pageCountState.position.page).getValue();
                os[1] = ContactsDataSource.clamp(((FloatState) pageCountState.position.offset).getValue(), -0.5F, 0.5F);
                os[2] = pageCountState.getValue();
                return Lists.listOf(os);
            }
            case 24: {
                Composer composer = (Composer) owner;
                // The placeholder composable always gets updateChangedFlags(1), whatever param is;
                // this is the id the one-argument constructor fixes.
                CloudMessageScreensKt.LoadingPlaceholders(ComposerHelper.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer) owner;
                int changed = (Integer) param;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Label.text("Start chat", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer) owner;
                int changed = (Integer) param;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Label.text("Message info", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composer = (Composer) owner;
                int changed = (Integer) param;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // This icon gets a null description, unlike the other icon branches.
                    IconButton.icon(EditStrings.icon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                Composer composer = (Composer) owner;
                int changed = (Integer) param;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Passes BadgeColors.accent where the other icon branches pass 0L, with its
                    // own flag values.
                    IconButton.icon(Icons.close(), "Close", null, BadgeColors.accent, composer, 3120, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Reached for id 29 and above and for negative ids, all of which draw the same
                // label.
                Composer composer = (Composer) owner;
                int changed = (Integer) param;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Label.text("Forward", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                            6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
