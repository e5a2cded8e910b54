/*
 * A suspend lambda taking one Boolean that completes at once with that same Boolean and never
 * suspends. create stores the argument in Z$0, and invokeSuspend returns it boxed.
 */
package app.callerid;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BooleanResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean Z$0;

    public BooleanResultLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BooleanResultLambda booleanResultLambda = new BooleanResultLambda(2, continuation);
        booleanResultLambda.Z$0 = (Boolean) obj;
        return booleanResultLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z = ((Boolean) obj).booleanValue();
        // Each invoke builds a fresh instance through create instead of reusing this one, so
        // separate calls never share Z$0. A null first argument fails with NullPointerException
        // when it is unboxed.
        BooleanResultLambda booleanResultLambda = (BooleanResultLambda) create(Boolean.valueOf(z), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return booleanResultLambda.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = this.Z$0;
        // throwOnFailure only throws for a failed Result. invoke passes Unit, so calls through
        // invoke always return the stored flag.
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(z);
    }
}
