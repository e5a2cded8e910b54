package app.calls;

import kotlin.jvm.functions.Function1;

import mb.Function0;

import Za.Unit;

/**
 * One callback adapter for several call shapes, selected by kind.
 */
public final class ActionCallback implements Function1 {
    public final int kind;
    public final Function0 callback;

    public ActionCallback(int kind, Function0 function0) {
        this.kind = kind;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kinds 0 to 4 behave identically. The argument must be a Boolean (null or another
            // type throws), its value is ignored, and the callback runs.
            case 0:
                ((Boolean) obj).booleanValue();
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                ((Boolean) obj).booleanValue();
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2:
                ((Boolean) obj).booleanValue();
                this.callback.invoke();
                return Unit.INSTANCE;
            case 3:
                ((Boolean) obj).booleanValue();
                this.callback.invoke();
                return Unit.INSTANCE;
            case 4:
                ((Boolean) obj).booleanValue();
                this.callback.invoke();
                return Unit.INSTANCE;
            case 5:
                // The density argument is only cast. The result is whatever the callback returns,
                // cast to L0.b_2.
                B1.c density = (B1.c) obj;
                return (L0.b_2) this.callback.invoke();
            case 6:
                L0.b_2 value = (L0.b_2) obj;
                this.callback.invoke();
                return Unit.INSTANCE;
            case 7:
                M0.J_2 scope = (M0.J_2) obj;
                // The callback must return a Number here. Its float value goes to scope.c.
                scope.c(((Number) this.callback.invoke()).floatValue());
                return Unit.INSTANCE;
            // Covers kind 8 and any other value not listed above.
            default:
                L0.b_2 value2 = (L0.b_2) obj;
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
