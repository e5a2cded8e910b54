/*
 * K2.c subclass that stores the array a8.a_2.t returns for the given shorts.
 */
package app.wrappers;

import K2.c;

public final class ShortArrayWrapper extends c {
    public final short[] values;

    public ShortArrayWrapper(short[] values) {
        this.values = a8.a_2.t(values);
    }
}
