/*
 * Pairs an atomic reference with a Gb.c mutex. runExclusive wraps the gate and the given function
 * in an X_2 block and passes it, with the caller's continuation, to yb.z_2.j, returning that
 * call's result.
 */
package app.core;

import C.U_2;
import C.X_2;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.functions.Function1;

public final class CoroutineGate {
    public final AtomicReference<Object> current = new AtomicReference<>(null);
    public final Gb.c mutex = Gb.d_2.a();

    public static Object runExclusive(CoroutineGate gate, Function1 function1, db.c continuation) {
        U_2 priority = U_2.Default;
        return yb.z_2.j(new X_2(gate, function1, null), continuation);
    }
}
