/*
 * Suspend lambda that copies a Boolean argument into the flag of a fresh instance and returns it
 * boxed from invokeSuspend once ResultKt.throwOnFailure has accepted the resume value.
 */
package app.phone.runtime;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FlagSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean flag;

    public FlagSuspend(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FlagSuspend flagSuspend = new FlagSuspend(2, continuation);
        // The argument must be a non-null Boolean; anything else fails the cast or the unboxing.
        flagSuspend.flag = ((Boolean) obj).booleanValue();
        return flagSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        // invoke builds a new instance on every call, so the flag from one call never carries into
        // another, and then resumes that instance with Unit.
        return ((FlagSuspend) create(((Boolean) obj).booleanValue(), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The flag is read before ResultKt.throwOnFailure is called on the resume value.
        boolean z = this.flag;
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(z);
    }
}
