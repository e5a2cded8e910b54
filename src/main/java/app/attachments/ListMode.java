package app.attachments;

/**
 * Singleton display mode with layout type 0. Any ListMode equals any other, and its hash code and
 * its name "List" never change.
 */
public final class ListMode implements DisplayMode {
    public static final ListMode INSTANCE = new ListMode();

    @Override
    public final int getLayoutType() {
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ListMode)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 891772800;
    }

    @Override
    public final String toString() {
        return "List";
    }
}
