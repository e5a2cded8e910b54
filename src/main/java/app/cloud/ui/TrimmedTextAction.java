/*
 * The String is read from the mutable state at call time rather than at construction, and every
 * mode returns Unit after callback has run.
 */
package app.cloud.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Sends the current text to callback. Modes 0 and 1 first pass it through trim. Other modes
 * send it unchanged.
 */
public final class TrimmedTextAction implements Function0 {
    public final Function1 callback;
    public final MutableState state;
    public final int mode;

    public TrimmedTextAction(int mode, Function1 function1, MutableState mutableState) {
        this.mode = mode;
        this.callback = function1;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // trim removes leading and trailing whitespace, so "  hi " is sent as "hi".
                String string = StringsKt.trim((CharSequence) (String) this.state.getValue()).toString();
                this.callback.invoke(string);
                return Unit.INSTANCE;
            case 1:
                String string2 = StringsKt.trim((CharSequence) (String) this.state.getValue()).toString();
                this.callback.invoke(string2);
                return Unit.INSTANCE;
            default:
                // Here the value is passed as it is, so "  hi " stays "  hi ", and a null value
                // reaches callback unchanged.
                String str = (String) this.state.getValue();
                this.callback.invoke(str);
                return Unit.INSTANCE;
        }
    }
}
