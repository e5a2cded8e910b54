/*
 * No-argument callback that reads its two Object slots differently by mode: as two Function0
 * alternatives in mode 0, and as a ChannelHolder and a CoroutineScope otherwise.
 */
package app.attachments;

import core.Unit;
import functions.Function0;
import material.ChannelHolder;
import material.ChannelState;
import material.CloseChannelEffect;
import scopes.CoroutineScope;
import scopes.Launcher;

public final class ConditionalAction implements Function0 {
    // mode 0: runs first or second action by condition.
    // otherwise: when condition holds and the holder allows closing, launches the close effect in the scope.
    public final int mode;
    public final boolean condition;
    /**
     * If the slot types do not match the mode, the failure is a ClassCastException at invoke, not
     * at construction.
     */
    public final Object first;
    public final Object second;

    public ConditionalAction(int i, Object function0, Object function02, boolean z) {
        mode = i;
        this.condition = z;
        this.first = function0;
        this.second = function02;
    }

    @Override
    public final Object invoke() {
        if (mode == 0) {
            ((Function0) (condition ? first : second)).invoke();
            return Unit.INSTANCE;
        }
        if (condition) {
            ChannelHolder channelHolder = (ChannelHolder) first;
            // Asks the holder's stateCheck about ChannelState.Closed and reads the answer as a
            // Boolean; when it is false nothing is launched.
            if (((Boolean) channelHolder.stateCheck.invoke(ChannelState.Closed)).booleanValue()) {
                CloseChannelEffect closeChannelEffect = new CloseChannelEffect(channelHolder, null);
                Launcher.launch((CoroutineScope) second, null, closeChannelEffect, 3);
            }
        }
        return Unit.INSTANCE;
    }
}
