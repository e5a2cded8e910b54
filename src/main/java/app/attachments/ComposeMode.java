/*
 * Singleton display mode with layout type 1. Any ComposeMode equals any other, and its hash code
 * and its name "Compose" never change.
 */
package app.attachments;

public final class ComposeMode implements DisplayMode {
    public static final ComposeMode INSTANCE = new ComposeMode();

    @Override
    public final int getLayoutType() {
        return 1;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ComposeMode)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1095581840;
    }

    @Override
    public final String toString() {
        return "Compose";
    }
}
