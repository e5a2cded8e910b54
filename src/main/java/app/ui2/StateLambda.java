/*
 * Zero-argument action chosen by kind. Kinds 0, 1 and 2 launch TrimCacheCoroutine,
 * RefreshCacheCoroutine or OpenSessionCoroutine with the state on the scope via yb.z_2.w. Every
 * other kind, including the 3 set by the two-argument constructor, takes the close path.
 */
package app.ui2;

import l0.m0_2;
import l0.n0_2;
import l0.s1_2;

public final class StateLambda implements mb.a_2 {
    public final int kind;
    public final m0_2 state;
    public final yb.x_2 scope;

    public StateLambda(m0_2 state, yb.x_2 scope) {
        this.kind = 3;
        this.state = state;
        this.scope = scope;
    }

    /**
     * kind is stored unchecked, so values outside 0 to 2 also reach the close path.
     */
    public StateLambda(yb.x_2 scope, m0_2 state, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                m0_2 trimState = this.state;
                TrimCacheCoroutine trimCacheCoroutine = new TrimCacheCoroutine(trimState, null);
                yb.z_2.w(this.scope, null, trimCacheCoroutine, 3);
                return Za.F_2.a;
            case 1:
                RefreshCacheCoroutine refreshCacheCoroutine = new RefreshCacheCoroutine(this.state, null);
                yb.z_2.w(this.scope, null, refreshCacheCoroutine, 3);
                return Za.F_2.a;
            case 2:
                m0_2 sessionState = this.state;
                OpenSessionCoroutine openSessionCoroutine = new OpenSessionCoroutine(sessionState, null);
                yb.z_2.w(this.scope, null, openSessionCoroutine, 3);
                return Za.F_2.a;
            default:
                m0_2 current = this.state;
                n0_2 closed = n0_2.Closed;
                // current.a is called with n0_2.Closed and must return a non-null Boolean; only
                // true launches s1_2 with the state, and TRUE is returned either way.
                Boolean bool = (Boolean) current.a.invoke(closed);
                bool.booleanValue();
                if (bool.booleanValue()) {
                    s1_2 closeCoroutine = new s1_2(current, null);
                    yb.z_2.w(this.scope, null, closeCoroutine, 3);
                }
                return Boolean.TRUE;
        }
    }
}
