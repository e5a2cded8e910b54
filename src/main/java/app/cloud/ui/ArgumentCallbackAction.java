package app.cloud.ui;

import kotlin.jvm.functions.Function1;

/**
 * No-argument action that hands a stored string to a one-argument callback and returns the unit
 * value.
 */
public final class ArgumentCallbackAction implements mb.a_2 {
    public final int $kind;
    public final Function1 callback;
    public final String argument;

    public ArgumentCallbackAction(Function1 callback, String argument, int kind) {
        this.$kind = kind;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Every kind value, including any other than 0 or 1, takes a branch that passes argument
        // to callback unchanged, so kind never alters the outcome.
        switch ($kind) {
            case 0:
                this.callback.invoke(this.argument);
                return Za.F_2.a;
            case 1:
                this.callback.invoke(this.argument);
                return Za.F_2.a;
            default:
                this.callback.invoke(this.argument);
                return Za.F_2.a;
        }
    }
}
