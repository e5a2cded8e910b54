/*
 * Two-argument suspend predicate that tells whether a number is strictly positive. create copies
 * the number into a fresh instance as a float, and invokeSuspend returns the boxed comparison
 * without suspending.
 */
package app.core;

public final class PositiveFloatSuspendLambda extends fb.i_2 implements mb.d_2 {
    public float value;

    public PositiveFloatSuspendLambda(int arity, db.c continuation) {
        super(arity, continuation);
    }

    @Override
    public final db.c create(Object obj, db.c continuation) {
        PositiveFloatSuspendLambda positiveFloatSuspendLambda = new PositiveFloatSuspendLambda(2, continuation);
        positiveFloatSuspendLambda.value = ((Number) obj).floatValue();
        return positiveFloatSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PositiveFloatSuspendLambda) create(Float.valueOf(((Number) obj).floatValue()), (db.c) obj2)).invokeSuspend(Za.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        eb.a_2 coroutineSingletons = eb.a_2.COROUTINE_SUSPENDED;
        c7.u0_2.K(obj);
        // Zero, negative zero and NaN all give false; 0.01 gives true.
        return this.value > 0.0f;
    }
}
