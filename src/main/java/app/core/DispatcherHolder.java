/*
 * Holds a single yb.c0_2 dispatcher, supplied at construction and kept in a final field.
 */
package app.core;

import C.U_2;
import yb.c0_2;

public final class DispatcherHolder {
    public final c0_2 dispatcher;

    public DispatcherHolder(c0_2 dispatcher) {
        U_2 priority = U_2.Default;
        this.dispatcher = dispatcher;
    }
}
