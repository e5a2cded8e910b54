/*
 * Reads an InputStream to its end into one byte array. readAllBytes fills growing chunks kept in
 * an ArrayDeque, and joinChunks then merges the first i bytes of those chunks into the result. The
 * total is capped at 2147483639 bytes; a longer stream raises OutOfMemoryError instead of
 * returning partial data.
 */
package app.io;

import a.a_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class ByteStreamReader {

    static {
        new NullOutputStream(0);
    }

    /**
     * The first chunk is returned as is when it holds exactly i bytes; otherwise it is copied into
     * an array of size i and filled from the following chunks. For example, with chunks of 128 and
     * 512 bytes and i = 200, the first 128 bytes are copied and 72 bytes are then taken from the
     * second chunk. An empty deque yields an empty array.
     */
    public static byte[] joinChunks(ArrayDeque arrayDeque, int i) {
        if (arrayDeque.isEmpty()) {
            return new byte[0];
        }
        byte[] bArr = (byte[]) arrayDeque.remove();
        if (bArr.length == i) {
            return bArr;
        }
        int length = i - bArr.length;
        byte[] bArrCopyOf = Arrays.copyOf(bArr, i);
        while (length > 0) {
            byte[] bArr2 = (byte[]) arrayDeque.remove();
            int iMin = Math.min(length, bArr2.length);
            System.arraycopy(bArr2, 0, bArrCopyOf, i - length, iMin);
            length -= iMin;
        }
        return bArrCopyOf;
    }

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        // highestOneBit(0) is 0, so the first chunk is always 128 bytes. Chunks then grow to 512,
        // 2048 and 8192 while they are below 4096, and double after that.
        int iMin = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        ArrayDeque arrayDeque = new ArrayDeque(20);
        int i2 = 0;
        while (i2 < 2147483639) {
            int iMin2 = Math.min(iMin, 2147483639 - i2);
            byte[] bArr = new byte[iMin2];
            arrayDeque.add(bArr);
            for (int i3 = 0; i3 < iMin2; ) {
                int i4 = inputStream.read(bArr, i3, iMin2 - i3);
                if (i4 == -1) {
                    return joinChunks(arrayDeque, i2);
                }
                i3 += i4;
                i2 += i4;
            }
            // Grow the next chunk, saturating at Integer.MAX_VALUE.
            iMin = a_2.Y((long) iMin * (iMin < 4096 ? 4 : 2));
        }
        // Reaching the cap only means the cap is full. One extra read tells an exact fit, which
        // returns normally, apart from more data remaining, which throws.
        if (inputStream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return joinChunks(arrayDeque, 2147483639);
    }
}
