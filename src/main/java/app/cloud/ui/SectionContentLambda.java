package app.cloud.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Adapts ContactCard to a two-argument callback; the caller's Integer is only type-checked and the
 * value from J(393) is passed instead.
 */
public final class SectionContentLambda implements Function2 {
    public final CloudThread state;
    public final boolean expanded;
    public final Function0 onAction;

    public SectionContentLambda(CloudThread thread, boolean expanded, Function0 onAction, int flags) {
        this.state = thread;
        this.expanded = expanded;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        p0.G_2 composer = (p0.G_2) first;
        ((Integer) second).getClass();
        int changed = p0.p_2.J(393);
        CloudMessageScreensKt.ContactCard(this.state, this.expanded, this.onAction, composer, changed);
        return Unit.INSTANCE;
    }
}
