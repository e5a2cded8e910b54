/*
 * Compose disposal results chosen by kind: kinds 0 and 1 do nothing, kind 2 clears the notifier's
 * active address and thread, and any other kind decrements a shared integer state.
 */
package app.core;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import app.contacts4.MessageNotifier;
import app.ui2.UiDefaults;

public final class DisposeTask implements DisposableEffectResult {
    public final int kind;

    public DisposeTask(int kind) {
        this.kind = kind;
    }

    private final void noOp() {
    }

    private final void noOpOther() {
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                noOp();
                break;
            case 1:
                noOpOther();
                break;
            case 2:
                MessageNotifier.activeAddress = null;
                // activeThread is reset to -1 together with the null address.
                MessageNotifier.activeThread = -1L;
                break;
            default:
                MutableState counter = UiDefaults.defaultTextStyle;
                // Decrements by one with no lower bound, so 1 becomes 0 and 0 becomes -1.
                counter.setValue(((Number) counter.getValue()).intValue() - 1);
                break;
        }
    }
}
