/*
 * Forwards a call log entry, four flags and two callbacks to DialerScreenKt.CallDetailsCard,
 * appending the composer and the value of p0.p_2.J(1). The Integer argument is only unboxed.
 */
package app.calls;

import app.data.CallLogEntry;

import mb.Function0;
import mb.Function2;

import p0.Composer;

import Za.Unit;

public final class ToolbarContent implements Function2 {
    public final CallLogEntry state;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final boolean isExpanded;
    public final boolean isCollapsed;
    public final Function0 onClick;
    public final Function0 onDismiss;

    /**
     * The final int argument is not stored.
     */
    public ToolbarContent(CallLogEntry state, boolean isEnabled, boolean isSelected, boolean isExpanded, boolean isCollapsed, Function0 onClick, Function0 onDismiss, int i) {
        this.state = state;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.isExpanded = isExpanded;
        this.isCollapsed = isCollapsed;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A null Integer argument has already thrown a NullPointerException by this point, before
        // the card is reached.
        int changed = p0.p_2.J(1);
        CallLogEntry entry = this.state;
        Function0 onClick = this.onClick;
        Function0 onDismiss = this.onDismiss;
        boolean isEnabled = this.isEnabled;
        // The flags go through in the constructor's order (isEnabled, isSelected, isExpanded,
        // isCollapsed), so swapping two booleans at a call site changes which flag the card
        // receives.
        DialerScreenKt.CallDetailsCard(entry, isEnabled, this.isSelected, this.isExpanded, this.isCollapsed, onClick, onDismiss, composer, changed);
        return Unit.INSTANCE;
    }
}
