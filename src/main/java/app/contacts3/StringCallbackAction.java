/*
 * Hands the number of a ContactNumber to a Function1 callback when invoked and returns Unit. Both
 * kinds make the identical call, so kind does not change the behaviour, and the callback's result
 * is dropped.
 */
package app.contacts3;

import kotlin.jvm.functions.Function1;

import app.contacts2.ContactNumber;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StringCallbackAction implements Function0<Object> {
    public final int kind;
    public final Function1 callback;
    public final ContactNumber info;



    public StringCallbackAction(Function1 callback, ContactNumber contactNumber, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.info = contactNumber;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String number = info.getNumber();
                callback.invoke(number);
                return Unit.INSTANCE;
            default:
                String selectedNumber = info.getNumber();
                callback.invoke(selectedNumber);
                return Unit.INSTANCE;
        }
    }
}
