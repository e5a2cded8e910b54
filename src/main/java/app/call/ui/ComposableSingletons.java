package app.call.ui;

/**
 * Each field wraps branches 0 to 7 of IncallComposables through the two-argument constructor,
 * because the one-argument constructor always selects branch 8.
 */
public abstract class ComposableSingletons {
    public static final z0.d_2 screenContent = new z0.d_2(1841222577, new IncallComposables(0, (byte) 0), false);
    public static final z0.d_2 activeStatusText = new z0.d_2(1866824420, new IncallComposables(1, (byte) 0), false);
    public static final z0.d_2 activeStatusIcon = new z0.d_2(-1659930956, new IncallComposables(2, (byte) 0), false);
    public static final z0.d_2 bluetoothLabel = new z0.d_2(-1716596314, new IncallComposables(3, (byte) 0), false);
    public static final z0.d_2 leadingIcon = new z0.d_2(-424796631, new IncallComposables(4, (byte) 0), false);
    public static final z0.d_2 activeStatusTextAlt = new z0.d_2(1015947945, new IncallComposables(5, (byte) 0), false);
    public static final z0.d_2 photoIcon = new z0.d_2(1727437887, new IncallComposables(6, (byte) 0), false);
    public static final z0.d_2 writeOwnText = new z0.d_2(-471304683, new IncallComposables(7, (byte) 0), false);
}
