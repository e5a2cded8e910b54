/*
 * Runs onSelectedFirst only when useFirst is true and isLocked is false. Every other combination,
 * such as useFirst true with isLocked true, runs onSelectedSecond.
 */
package app.attachments;

public final class ChooseAction implements mb.a_2 {
    public final boolean useFirst;
    public final boolean isLocked;
    public final mb.a_2 onSelectedFirst;
    public final mb.a_2 onSelectedSecond;

    public ChooseAction(boolean useFirst, boolean isLocked, mb.a_2 onSelectedFirst, mb.a_2 onSelectedSecond) {
        this.useFirst = useFirst;
        this.isLocked = isLocked;
        this.onSelectedFirst = onSelectedFirst;
        this.onSelectedSecond = onSelectedSecond;
    }

    @Override
    public final Object invoke() {
        (this.useFirst && !this.isLocked ? this.onSelectedFirst : this.onSelectedSecond).invoke();
        return Za.F_2.a;
    }
}
