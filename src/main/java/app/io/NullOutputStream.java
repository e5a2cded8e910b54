/*
 * An OutputStream selected by kind. Kind 0 accepts writes and stores nothing, and reports a fixed
 * name from toString. The single-byte write ignores its input for every kind. Because
 * OutputStream's default array writes call write(int) for each byte, other kinds also end up
 * storing nothing, after their own argument checks.
 */
package app.io;

import a8.g_2;

import java.io.IOException;
import java.io.OutputStream;

// Kind 0 discards everything written; other kinds fall back to OutputStream.
public final class NullOutputStream extends OutputStream {
    public final int kind;

    public NullOutputStream(int i) {
        this.kind = i;
    }

    @Override
    public final void write(int i) {
        // This method has no effect for any kind; the value read into the local is not used.
        int kind = this.kind;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "ByteStreams.nullOutputStream()";
            default:
                return super.toString();
        }
    }

    @Override
    public void write(byte[] bArr) throws IOException {
        switch (this.kind) {
            case 0:
                // getClass forces a NullPointerException on a null array before anything is
                // discarded.
                bArr.getClass();
                break;
            default:
                super.write(bArr);
                break;
        }
    }

    @Override
    public void write(byte[] bArr, int i, int i2) throws IOException {
        switch (this.kind) {
            case 0:
                bArr.getClass();
                // The start offset i, the end offset i + i2 and the array length go to g_2.e0, and
                // nothing is written afterwards.
                g_2.e0(i, i2 + i, bArr.length);
                break;
            default:
                super.write(bArr, i, i2);
                break;
        }
    }

    private final void ignoreInt(int i) {}

    private final void discardInt(int i) {}
}
