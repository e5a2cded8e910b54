/*
 * Lifecycle observer that, when its owner is destroyed, releases the launchers that owner holds.
 * The kind code decides how the owner is cast: 0 reads a PaymentHandler's scope registry, and any
 * other value reads a StateHolder's launcher holder.
 */
package payments;

import A9.LifecycleAction;
import A9.ScopeRegistry;

import F9.StateHolder;

import U8.LauncherHolder;

import androidx.lifecycle.E_2;
import androidx.lifecycle.j_2;
import androidx.lifecycle.q0_2;

import b2.J_2;

import java.util.Iterator;

public final class LauncherCleanupObserver implements j_2 {
    public final int kind;
    public final q0_2 owner;

    public LauncherCleanupObserver(q0_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDestroy(E_2 lifecycleOwner) {
        switch (this.kind) {
            case 0:
                {
                    // With kind 0 the owner must be a PaymentHandler, or this cast throws
                    // ClassCastException.
                    ScopeRegistry scopeRegistry = ((PaymentHandler) this.owner).scopeRegistry;
                    Iterator it = scopeRegistry.actions().iterator();
                    // Each registered action is reset before the pending launchers are released.
                    while (((J_2) it).hasNext()) {
                        ((LifecycleAction) ((bb.c) it).next()).reset();
                    }
                    i.d_2 pending = scopeRegistry.pending;
                    if (pending != null) {
                        pending.b();
                    }
                    i.d_2 pendingAlt = scopeRegistry.pendingAlt;
                    if (pendingAlt != null) {
                        pendingAlt.b();
                    }
                    // The references are cleared after b() is called, so a repeated destroy skips
                    // both calls.
                    scopeRegistry.pending = null;
                    scopeRegistry.pendingAlt = null;
                    return;
                }
            default:
                {
                    // Any kind other than 0 requires the owner to be a StateHolder.
                    LauncherHolder launcherHolder = ((StateHolder) this.owner).launcherState.holder;
                    i.d_2 launcher = launcherHolder.launcher;
                    if (launcher != null) {
                        launcher.b();
                    }
                    // Clearing the reference makes a second onDestroy a no-op.
                    launcherHolder.launcher = null;
                    return;
                }
        }
    }
}
