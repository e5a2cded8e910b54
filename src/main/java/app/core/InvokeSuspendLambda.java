/*
 * Turns a plain mb.a_2 action into a two-argument suspend lambda. invoke builds a fresh instance
 * bound to the given continuation and runs invokeSuspend, which calls the action once and returns
 * Za.F_2.a without suspending.
 */
package app.core;

public final class InvokeSuspendLambda extends fb.i_2 implements mb.d_2 {
    public final mb.a_2 action;

    public InvokeSuspendLambda(mb.a_2 action, db.c continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is only cast to yb.x_2; the body never uses it.
        return ((InvokeSuspendLambda) create((yb.x_2) obj, (db.c) obj2)).invokeSuspend(Za.F_2.a);
    }

    @Override
    public final db.c create(Object obj, db.c continuation) {
        return new InvokeSuspendLambda(this.action, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        eb.a_2 coroutineSingletons = eb.a_2.COROUTINE_SUSPENDED;
        c7.u0_2.K(obj);
        this.action.invoke();
        return Za.F_2.a;
    }
}
