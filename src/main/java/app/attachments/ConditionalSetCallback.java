/*
 * Callback that, for any mode value, calls inner when flag is true and otherwise stores
 * Boolean.TRUE in state, returning Unit either way.
 */
package app.attachments;

import core.Unit;
import functions.Function0;
import runtime.MutableState;

public final class ConditionalSetCallback implements Function0 {
    public final int mode;
    public final boolean flag;
    public final Function0 inner;
    public final MutableState state;

    public ConditionalSetCallback(boolean z, Function0 function0, MutableState mutableState, int i) {
        mode = i;
        this.flag = z;
        this.inner = function0;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        if (mode == 0) {
            if (flag) {
                inner.invoke();
            } else {
                // With flag false, inner is never run, and the only effect is this state write,
                // which readers of state then see as TRUE.
                state.setValue(Boolean.TRUE);
            }
            return Unit.INSTANCE;
        }
        if (flag) {
            inner.invoke();
        } else {
            state.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
