package app.call.ui;

import Za.F_2;

import p0.Z_2;

/**
 * Index 0 shows the input and any other index hides it. Both paths clear the flag and empty the
 * text, so the input always restarts blank.
 */
public final class ResetInputAction implements mb.a_2 {
    public final int index;
    public final Z_2 visibleState;
    public final Z_2 flagState;
    public final Z_2 textState;

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                CallUiComponents.setStateValue(this.visibleState, true);
                CallUiComponents.setFlagValue(this.flagState, false);
                this.textState.setValue("");
                break;
            default:
                CallUiComponents.setStateValue(this.visibleState, false);
                CallUiComponents.setFlagValue(this.flagState, false);
                this.textState.setValue("");
                break;
        }
        return F_2.a;
    }

    /**
     * The three states map in order to visible, flag and text, and the index comes last.
     */
    public ResetInputAction(Z_2 mutableState, Z_2 mutableState2, Z_2 mutableState3, int i) {
        this.index = i;
        this.visibleState = mutableState;
        this.flagState = mutableState2;
        this.textState = mutableState3;
    }
}
