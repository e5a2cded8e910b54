/*
 * Hands back, boxed, the Boolean it was invoked with. invoke casts its first argument, builds a
 * fresh instance through create that holds the value, and runs invokeSuspend on that instance,
 * which returns the stored flag boxed again.
 */
package app.cloud.ui;

public final class BooleanContinuation extends fb.i_2 implements mb.d_2 {
    public boolean value;

    public BooleanContinuation(int i, db.c continuation) {
        super(i, continuation);
    }

    @Override
    public final db.c create(Object obj, db.c continuation) {
        BooleanContinuation booleanContinuation = new BooleanContinuation(2, continuation);
        // Unboxing into the primitive field means a null argument throws a NullPointerException
        // here.
        booleanContinuation.value = (Boolean) obj;
        return booleanContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        return ((BooleanContinuation) create(bool, (db.c) obj2)).invokeSuspend(Za.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = this.value;
        Boolean boolValueOf = Boolean.valueOf(z);
        eb.a_2 coroutineSingletons = eb.a_2.COROUTINE_SUSPENDED;
        c7.u0_2.K(obj);
        return boolValueOf;
    }
}
