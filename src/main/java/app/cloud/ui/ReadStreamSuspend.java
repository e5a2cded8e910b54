/*
 * Coroutine body that calls a() on a Zb.I_2 stream and returns the result. The stream is closed on
 * both the success and failure paths, and failures propagate as unchecked throwables.
 */
package app.cloud.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReadStreamSuspend extends SuspendLambda implements Function2 {
    public final Zb.I_2 stream;

    public ReadStreamSuspend(Zb.I_2 byteStream, Continuation continuation) {
        super(2, continuation);
        this.stream = byteStream;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The stream is shared with the new instance, so each invocation works on the same stream
        // object, which the body closes.
        return new ReadStreamSuspend(this.stream, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadStreamSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            c7.u0_2.K(obj);
            Zb.I_2 byteStream = this.stream;
            byte[] readAllBytes;
            try {
                readAllBytes = byteStream.a();
            } catch (Throwable th) {
                // Close the stream, keeping any close failure as suppressed, then rethrow
                try {
                    throw th;
                } finally {
                    // This runs in finally, so the original th still propagates after V_2.o
                    // receives the stream and the throwable.
                    app.defaults.V_2.o(byteStream, th);
                }
            }
            // On success the stream is closed only after a() returns. If close throws, the bytes
            // are discarded and that exception reaches sneakyThrow.
            byteStream.close();
            return readAllBytes;
        } catch (Throwable thrown) {
            // Checked exceptions from reading or closing escape without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
