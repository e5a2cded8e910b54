/*
 * Turns one shared p0.Z_2 state into a callback whose behavior is fixed at construction by kind:
 * one of 29 numbered cases or the default. Most cases write true, false or null into the state.
 * Case 4 flips it, case 14 increments it, and cases 6, 9 and 10 hand it to
 * MessagesScreenKt.SearchFieldSlot with false or true. Cases 12 and 13 and the default read the
 * state and return what they read; every other case returns Za.F_2.a.
 */
package app.attachments;

import java.util.List;

public final class FlagSetter implements mb.a_2 {
    public final int kind;
    public final p0.Z_2 state;

    /**
     * The constructor takes state then kind, the reverse of the field order.
     */
    public FlagSetter(p0.Z_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Za.F_2.a;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Za.F_2.a;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Za.F_2.a;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Za.F_2.a;
            case 4:
                // Unboxing the current value throws NullPointerException if the state holds null,
                // for example after a case that writes null to the same state.
                p0.Z_2 toggled = this.state;
                toggled.setValue(!((Boolean) toggled.getValue()).booleanValue());
                return Za.F_2.a;
            case 5:
                this.state.setValue(null);
                return Za.F_2.a;
            case 6:
                MessagesScreenKt.SearchFieldSlot(this.state, false);
                return Za.F_2.a;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Za.F_2.a;
            case 8:
                this.state.setValue(Boolean.TRUE);
                return Za.F_2.a;
            case 9:
                MessagesScreenKt.SearchFieldSlot(this.state, false);
                return Za.F_2.a;
            case 10:
                MessagesScreenKt.SearchFieldSlot(this.state, true);
                return Za.F_2.a;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return Za.F_2.a;
            case 12:
                p0.X0_2 listState = this.state;
                // this.state is null-checked here, so a null state returns null instead of
                // throwing. The value it holds is cast to List.
                return listState != null ? (List) listState.getValue() : null;
            case 13:
                Boolean flag = (Boolean) this.state.getValue();
                // The unboxed result is discarded, but unboxing still throws NullPointerException
                // when the state holds null, so case 13 never returns null.
                flag.booleanValue();
                return flag;
            case 14:
                p0.Z_2 counter = this.state;
                // Example: 41 becomes 42. At Integer.MAX_VALUE the sum wraps to Integer.MIN_VALUE.
                counter.setValue(Integer.valueOf(((Number) counter.getValue()).intValue() + 1));
                return Za.F_2.a;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return Za.F_2.a;
            case 16:
                this.state.setValue(null);
                return Za.F_2.a;
            case 17:
                this.state.setValue(null);
                return Za.F_2.a;
            case 18:
                this.state.setValue(null);
                return Za.F_2.a;
            case 19:
                this.state.setValue(Boolean.FALSE);
                return Za.F_2.a;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return Za.F_2.a;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return Za.F_2.a;
            case 22:
                this.state.setValue(Boolean.TRUE);
                return Za.F_2.a;
            case 23:
                this.state.setValue(Boolean.TRUE);
                return Za.F_2.a;
            case 24:
                this.state.setValue(Boolean.TRUE);
                return Za.F_2.a;
            case 25:
                this.state.setValue(Boolean.TRUE);
                return Za.F_2.a;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return Za.F_2.a;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return Za.F_2.a;
            case 28:
                this.state.setValue(Boolean.FALSE);
                return Za.F_2.a;
            default:
                // Reached by any kind outside 0 to 28, negatives included. A null value calls
                // J.b_2.d with the message and then throws Ib.b_2, so this case can only return a
                // non-null c1.w_2.
                c1.w_2 coordinates = (c1.w_2) this.state.getValue();
                if (coordinates == null) {
                    J.b_2.d("Required value was null.");
                    throw new Ib.b_2();
                }
                return coordinates;
        }
    }
}
