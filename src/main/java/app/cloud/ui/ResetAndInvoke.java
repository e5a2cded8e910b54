/*
 * Runs a wrapped action after resetting a Boolean state. Variants 0 through 12 set the state to
 * false and then invoke the action. Any other variant leaves the state alone and invokes the
 * action only while the state is false.
 */
package app.cloud.ui;

public final class ResetAndInvoke implements mb.a_2 {
    public final int variant;
    public final mb.a_2 action;
    public final p0.Z_2 state;

    public ResetAndInvoke(mb.a_2 action, p0.Z_2 state, int variant) {
        this.variant = variant;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The state is cleared before the action runs, so anything the action reads from
                // this state already sees false.
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return Za.F_2.a;
            case 1:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return Za.F_2.a;
            case 2:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return Za.F_2.a;
            case 3:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return Za.F_2.a;
            case 4:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return Za.F_2.a;
            case 5:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return Za.F_2.a;
            case 6:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return Za.F_2.a;
            case 7:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return Za.F_2.a;
            case 8:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return Za.F_2.a;
            case 9:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return Za.F_2.a;
            case 10:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return Za.F_2.a;
            case 11:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return Za.F_2.a;
            case 12:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return Za.F_2.a;
            default:
                // This guard reads the state and never changes it. With the state true the action
                // is skipped. A null value would throw when unboxed.
                if (!((Boolean) this.state.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return Za.F_2.a;
        }
    }
}
