package app.ui2;

import C.n;

import f0.e1_2;
import f0.f1_2;

import kotlin.jvm.functions.Function1;

/**
 * One class covers two actions chosen by kind: 0 runs or launches the page advance, and 1 builds
 * an e1_2 value.
 */
public final class ActionLambda implements mb.a_2 {
    public final int kind;
    public final Object action;
    public final Object scope;
    public final Object state;
    public final boolean immediate;

    public ActionLambda(B1.c density, Function1 function, n node, boolean immediate) {
        this.kind = 1;
        f1_2 hidden = f1_2.Hidden;
        this.action = density;
        this.scope = function;
        this.state = node;
        this.immediate = immediate;
    }

    public ActionLambda(P.c pageCountState, mb.a_2 action, yb.x_2 coroutineScope, boolean immediate) {
        this.kind = 0;
        this.immediate = immediate;
        this.action = action;
        this.scope = coroutineScope;
        this.state = pageCountState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Immediate mode calls the action directly. Otherwise a PageAutoAdvance coroutine
                // is launched in the scope, and invoke returns without waiting for it.
                if (this.immediate) {
                    ((mb.a_2) this.action).invoke();
                } else {
                    P.c pageCountState = (P.c) this.state;
                    PageAutoAdvance pageAutoAdvance = new PageAutoAdvance(pageCountState, null);
                    yb.z_2.w((yb.x_2) this.scope, null, pageAutoAdvance, 3);
                }
                return Za.F_2.a;
            // For kind 1 the shared fields hold density, function and node. The casts below are
            // valid only for objects built by the matching constructor.
            default:
                f1_2 hidden = f1_2.Hidden;
                n node = (n) this.state;
                boolean immediate = this.immediate;
                B1.c density = (B1.c) this.action;
                Function1 function = (Function1) this.scope;
                return new e1_2(hidden, density, function, node, immediate);
        }
    }
}
