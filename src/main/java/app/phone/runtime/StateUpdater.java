/*
 * Callback that writes one fixed update, picked by variant, into the held MutableState and returns
 * Unit, except variant 16, which returns whether it changed anything. The updates are true, false,
 * null, EmptyMarker.INSTANCE, a DialPadItem holding an empty string, a copy of a MeResponse with
 * its first field set to true, or the held string with its last character removed.
 */
package app.phone.runtime;

import app.calls.DialPadItem;
import app.calls.EmptyMarker;
import app.dornerex.phone.MainActivity;
import app.dornerex.phone.data.backend.CallerLookupInfo;
import app.dornerex.phone.data.backend.MeResponse;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class StateUpdater implements Function0<Object> {
    public final int variant;
    /**
     * Variants 1, 15 and 16 cast the value they read, so for those variants the state must hold a
     * MeResponse or a String respectively.
     */
    public final MutableState state;

    public StateUpdater(MutableState mutableState, int variant) {
        this.variant = variant;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        EmptyMarker emptyMarker = EmptyMarker.INSTANCE;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (this.variant) {
            case 0:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 1:
                MeResponse meResponse = (MeResponse) mutableState.getValue();
                // A null MeResponse stays null. Otherwise a new MeResponse is stored in place of
                // the old one, with true as its first argument and the other five fields copied.
                mutableState.setValue(meResponse != null ? new MeResponse(true, meResponse.getFirstName(), meResponse.getLastName(), meResponse.getDisplayName(), meResponse.getEmail(), meResponse.getCallerLookup()) : null);
                return unit;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 6:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 7:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 8:
                // Variants 8, 10, 11 and 12 all reset the state to EmptyMarker.INSTANCE.
                mutableState.setValue(emptyMarker);
                return unit;
            case 9:
                // Variant 9 resets the state to a DialPadItem wrapping an empty string, not to the
                // marker.
                mutableState.setValue(new DialPadItem(""));
                return unit;
            case 10:
                mutableState.setValue(emptyMarker);
                return unit;
            case 11:
                mutableState.setValue(emptyMarker);
                return unit;
            case 12:
                mutableState.setValue(emptyMarker);
                return unit;
            case 13:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 14:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 15:
                // The state must hold a non-null String, otherwise the cast or the length call
                // throws. An empty string is left untouched, so dropLast is never given "".
                if (((String) mutableState.getValue()).length() > 0) {
                    // Removes exactly one character: "123" becomes "12", and a call on "1" leaves
                    // "".
                    mutableState.setValue(StringsKt.dropLast((String) mutableState.getValue(), 1));
                }
                return unit;
            case 16: {
                boolean changed;
                // Trims the same way as variant 15, but tells the caller whether it happened: "7"
                // becomes "" and yields true, and a second call on "" yields false.
                if (((String) mutableState.getValue()).length() > 0) {
                    mutableState.setValue(StringsKt.dropLast((String) mutableState.getValue(), 1));
                    changed = true;
                } else {
                    changed = false;
                }
                return Boolean.valueOf(changed);
            }
            case 17:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 18:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 19:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 20:
                // Variants 20, 21 and 22 clear the state to null.
                mutableState.setValue(null);
                return unit;
            case 21:
                mutableState.setValue(null);
                return unit;
            case 22:
                mutableState.setValue(null);
                return unit;
            case 23:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 24:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 25:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 26:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 27:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 28:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            // Variants 3, 4 and 5, and any number above 28 or below 0, set true here.
            default:
                mutableState.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
