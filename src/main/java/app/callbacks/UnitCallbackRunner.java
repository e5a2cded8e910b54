/*
 * Adapts a Kotlin Function1 to the va.a_2 interface: each call to a() invokes the stored callback
 * with the fixed argument n.a and discards its return value.
 */
package app.callbacks;

import K8.n;

import kotlin.jvm.functions.Function1;

public final class UnitCallbackRunner implements va.a_2 {
    public final Object callback;

    public UnitCallbackRunner(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void a() {
        n argument = n.a;
        ((Function1) this.callback).invoke(argument);
    }
}
