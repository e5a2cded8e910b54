package app.cloud.ui;

public final class ConditionalAction implements mb.a_2 {
    public final boolean firstCondition;
    public final mb.a_2 firstAction;
    public final boolean secondCondition;
    public final mb.a_2 secondAction;
    public final mb.a_2 fallbackAction;

    public ConditionalAction(boolean firstCondition, mb.a_2 firstAction, boolean secondCondition, mb.a_2 secondAction, mb.a_2 fallbackAction) {
        this.firstCondition = firstCondition;
        this.firstAction = firstAction;
        this.secondCondition = secondCondition;
        this.secondAction = secondAction;
        this.fallbackAction = fallbackAction;
    }

    @Override
    public final Object invoke() {
        // The first true condition wins. If both are true, only firstAction runs. fallbackAction
        // runs only when both are false. Exactly one action runs per call.
        if (this.firstCondition) {
            this.firstAction.invoke();
        } else if (this.secondCondition) {
            this.secondAction.invoke();
        } else {
            this.fallbackAction.invoke();
        }
        return Za.F_2.a;
    }
}
