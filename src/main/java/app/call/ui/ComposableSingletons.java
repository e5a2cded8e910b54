/*
 * Holds eight composable lambdas as static singletons, so they are built once when the class
 * initializes and every reader shares the same instances. Each one wraps an IncallComposables made
 * with its own index from 0 to 7 and a zero byte, paired with its own fixed integer key. Its
 * tracking flag is passed as false.
 */
package app.call.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons {
    public static final ComposableLambdaImpl screenContent = new ComposableLambdaImpl(1841222577, false, new IncallComposables(0, (byte) 0));
    public static final ComposableLambdaImpl activeStatusText = new ComposableLambdaImpl(1866824420, false, new IncallComposables(1, (byte) 0));
    public static final ComposableLambdaImpl activeStatusIcon = new ComposableLambdaImpl(-1659930956, false, new IncallComposables(2, (byte) 0));
    public static final ComposableLambdaImpl bluetoothLabel = new ComposableLambdaImpl(-1716596314, false, new IncallComposables(3, (byte) 0));
    public static final ComposableLambdaImpl leadingIcon = new ComposableLambdaImpl(-424796631, false, new IncallComposables(4, (byte) 0));
    public static final ComposableLambdaImpl activeStatusTextAlt = new ComposableLambdaImpl(1015947945, false, new IncallComposables(5, (byte) 0));
    public static final ComposableLambdaImpl photoIcon = new ComposableLambdaImpl(1727437887, false, new IncallComposables(6, (byte) 0));
    public static final ComposableLambdaImpl writeOwnText = new ComposableLambdaImpl(-471304683, false, new IncallComposables(7, (byte) 0));
}
