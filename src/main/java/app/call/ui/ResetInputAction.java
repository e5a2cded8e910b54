/*
 * Resets an input's three pieces of Compose state in one callback. The flag is set to false and
 * the text is cleared to an empty string. The visibility state becomes true for index 0 and false
 * for every other index.
 */
package app.call.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetInputAction implements Function0<Unit> {
    public final int index;
    public final MutableState visibleState;
    public final MutableState flagState;
    public final MutableState textState;

    @Override
    public final Unit invoke() {
        switch (this.index) {
            case 0:
                CallUiComponents.setStateValue(this.visibleState, true);
                CallUiComponents.setFlagValue(this.flagState, false);
                this.textState.setValue("");
                break;
            // Every index other than 0 hides the input, so only index 0 shows it.
            default:
                CallUiComponents.setStateValue(this.visibleState, false);
                CallUiComponents.setFlagValue(this.flagState, false);
                this.textState.setValue("");
                break;
        }
        return Unit.INSTANCE;
    }

    public ResetInputAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.index = i;
        this.visibleState = mutableState;
        this.flagState = mutableState2;
        this.textState = mutableState3;
    }
}
