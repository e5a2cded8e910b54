/*
 * Runs exactly one of three actions, picked by two booleans fixed at construction, and then
 * returns Unit.
 */
package app.cloud.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final boolean firstCondition;
    public final Function0 firstAction;
    public final boolean secondCondition;
    public final Function0 secondAction;
    public final Function0 fallbackAction;

    public ConditionalAction(boolean firstCondition, Function0 firstAction, boolean secondCondition, Function0 secondAction, Function0 fallbackAction) {
        this.firstCondition = firstCondition;
        this.firstAction = firstAction;
        this.secondCondition = secondCondition;
        this.secondAction = secondAction;
        this.fallbackAction = fallbackAction;
    }

    @Override
    public final Object invoke() {
        // The checks run in order, so firstCondition wins even when secondCondition is also true.
        // For example, (true, true) runs only firstAction, and (false, false) runs fallbackAction.
        if (this.firstCondition) {
            this.firstAction.invoke();
        } else if (this.secondCondition) {
            this.secondAction.invoke();
        } else {
            this.fallbackAction.invoke();
        }
        return Unit.INSTANCE;
    }
}
