/*
 * Behaves like BooleanResultLambda: a two-arity suspend lambda that returns its Boolean argument
 * unchanged without suspending. create copies the argument into Z$0 on a new instance, invoke runs
 * that instance with Unit, and invokeSuspend hands back Z$0 boxed.
 */
package app.callerid;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SwitchResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean Z$0;

    public SwitchResultLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SwitchResultLambda switchResultLambda = new SwitchResultLambda(2, continuation);
        switchResultLambda.Z$0 = (Boolean) obj;
        return switchResultLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z = ((Boolean) obj).booleanValue();
        SwitchResultLambda switchResultLambda = (SwitchResultLambda) create(Boolean.valueOf(z), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return switchResultLambda.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = this.Z$0;
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A Unit resume value passes this check, so the only way to make it throw is to call
        // invokeSuspend directly with a failed Result. A null argument to invoke throws
        // NullPointerException earlier, when it is unboxed.
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(z);
    }
}
