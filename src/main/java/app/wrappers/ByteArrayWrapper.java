/*
 * K2.c subclass that stores the array a8.a_2.s returns for the given bytes.
 */
package app.wrappers;

import K2.c;

public final class ByteArrayWrapper extends c {
    public final byte[] values;

    public ByteArrayWrapper(byte[] values) {
        this.values = a8.a_2.s(values);
    }
}
