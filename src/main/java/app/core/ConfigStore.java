/*
 * Keeps numbered entries in a z.x_2 store: register wraps the Float in a new P_2 with A_2.d,
 * stores it under the int key and returns the entry.
 */
package app.core;

import C.A_2;
import C.P_2;

public final class ConfigStore {

    public final z.x_2 store;
    public int limit = 300;

    public final P_2 register(int i, Float f2) {
        P_2 entry = new P_2(f2, A_2.d);
        this.store.i(i, entry);
        return entry;
    }

    public ConfigStore() {
        z.x_2 emptyMap = z.m.a;
        this.store = new z.x_2();
    }
}
