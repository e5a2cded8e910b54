/*
 * Coroutine body that passes a File and byte array to a8.a_2.Y. It returns the outcome wrapped in
 * Za.n: Unit when Y returns normally, or the value built from the caught throwable.
 */
package app.cloud.ui;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class WriteFileSuspend extends SuspendLambda implements Function2 {
    public Object input;
    public final File file;
    public final byte[] data;

    public WriteFileSuspend(File file, byte[] bArr, Continuation continuation) {
        super(2, continuation);
        this.file = file;
        this.data = bArr;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        WriteFileSuspend m1 = new WriteFileSuspend(this.file, this.data, continuation);
        // create keeps the scope argument in input for the new instance, and the file and data are
        // handed over as references.
        m1.input = obj;
        return m1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WriteFileSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c7.u0_2.K(obj);
        Object outcome;
        try {
            a8.a_2.Y(this.file, this.data);
            // Unit marks success only after Y returns without throwing.
            outcome = Unit.INSTANCE;
        } catch (Throwable th) {
            outcome = c7.u0_2.u(th);
        }
        // Failures are never thrown from here, so the caller has to inspect the Za.n wrapper to
        // learn whether Y completed.
        return new Za.n(outcome);
    }
}
