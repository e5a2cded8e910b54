/*
 * Runs exactly one of four callbacks, chosen by three flags checked in a fixed priority: primary,
 * then secondary, then tertiary, with onDefault as the fallback.
 */
package app.attachments;

public final class BranchAction implements mb.a_2 {
    public final boolean hasPrimary;
    public final mb.a_2 onPrimary;
    public final boolean hasSecondary;
    public final mb.a_2 onSecondary;
    public final boolean hasTertiary;
    public final mb.a_2 onTertiary;
    public final mb.a_2 onDefault;

    public BranchAction(boolean hasPrimary, mb.a_2 onPrimary, boolean hasSecondary, mb.a_2 onSecondary, boolean hasTertiary, mb.a_2 onTertiary, mb.a_2 onDefault) {
        this.hasPrimary = hasPrimary;
        this.onPrimary = onPrimary;
        this.hasSecondary = hasSecondary;
        this.onSecondary = onSecondary;
        this.hasTertiary = hasTertiary;
        this.onTertiary = onTertiary;
        this.onDefault = onDefault;
    }

    @Override
    public final Object invoke() {
        // Earlier flags win. With hasPrimary false and both other flags true, only onSecondary
        // runs; with all three flags false, onDefault runs.
        if (this.hasPrimary) {
            this.onPrimary.invoke();
        } else if (this.hasSecondary) {
            this.onSecondary.invoke();
        } else if (this.hasTertiary) {
            this.onTertiary.invoke();
        } else {
            this.onDefault.invoke();
        }
        return Za.F_2.a;
    }
}
