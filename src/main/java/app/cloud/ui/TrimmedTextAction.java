package app.cloud.ui;

import kotlin.jvm.functions.Function1;

/**
 * Sends the current text to callback. Modes 0 and 1 first pass it through vb.l_2.d0. Other modes
 * send it unchanged.
 */
public final class TrimmedTextAction implements mb.a_2 {
    public final Function1 callback;
    public final p0.Z_2 state;
    public final int mode;

    public TrimmedTextAction(int mode, Function1 function1, p0.Z_2 mutableState) {
        this.mode = mode;
        this.callback = function1;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The state must hold a String, otherwise the cast throws.
                String string = vb.l_2.d0((String) this.state.getValue()).toString();
                this.callback.invoke(string);
                return Za.F_2.a;
            case 1:
                String string2 = vb.l_2.d0((String) this.state.getValue()).toString();
                this.callback.invoke(string2);
                return Za.F_2.a;
            default:
                String str = (String) this.state.getValue();
                this.callback.invoke(str);
                return Za.F_2.a;
        }
    }
}
