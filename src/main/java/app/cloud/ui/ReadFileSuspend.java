/*
 * Coroutine body that passes its File to a8.a_2.R and returns that call's value. It returns null
 * when a caught throwable turns into a Result.Failure.
 */
package app.cloud.ui;

import java.io.File;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReadFileSuspend extends SuspendLambda implements Function2 {
    public Object input;
    public final File file;

    public ReadFileSuspend(File file, Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReadFileSuspend l = new ReadFileSuspend(this.file, continuation);
        // The scope argument is kept in input so the new instance carries its receiver into
        // invokeSuspend.
        l.input = obj;
        return l;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadFileSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c7.u0_2.K(obj);
        Object bytes;
        try {
            // Only this call is guarded, and any throwable from it, checked or not, goes to the
            // catch.
            bytes = a8.a_2.R(this.file);
        } catch (Throwable th) {
            bytes = c7.u0_2.u(th);
        }
        // Success values pass through as they are, so callers must treat a null return as failure.
        return bytes instanceof Result.Failure ? null : bytes;
    }
}
