/*
 * Builds RefreshRunnable objects for one fixed transition. invoke ignores its argument and returns
 * a new runnable whose kind is 0 when this factory's kind is 0, and 1 for any other kind.
 */
package app.core;

import C.K0_2;
import kotlin.jvm.functions.Function1;

public final class ActionFactory implements Function1 {
    public final int kind;
    public final K0_2 transition;

    public ActionFactory(K0_2 transition, int kind) {
        this.kind = kind;
        this.transition = transition;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return new RefreshRunnable(this.transition, 0);
            default:
                return new RefreshRunnable(this.transition, 1);
        }
    }
}
