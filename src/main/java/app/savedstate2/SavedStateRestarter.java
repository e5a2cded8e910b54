/*
 * Holds the state for attaching a saved-state registry to an owner: a d_2 built with 25, an empty
 * LinkedHashMap of entries, and flags where restorable starts true and the others start false.
 */
package app.savedstate2;

import C.I_2;

import N3.m;

import Z3.g_2;

import android.os.Bundle;

import androidx.lifecycle.E_2;
import androidx.lifecycle.G_2;
import androidx.lifecycle.t;

import java.util.LinkedHashMap;

import s7.d_2;

public final class SavedStateRestarter {
    public final g_2 owner;
    public final I_2 callback;
    public final d_2 cache;
    public final LinkedHashMap entries;
    public boolean attached;
    public boolean restored;
    public Bundle savedState;
    public boolean restorable;

    public SavedStateRestarter(g_2 owner, I_2 callback) {
        this.owner = owner;
        this.callback = callback;
        this.cache = new d_2(25);
        this.entries = new LinkedHashMap();
        this.restorable = true;
    }

    /**
     * Call attach once, during the owner's initialization. The lifecycle check runs first, so a
     * late call fails with that message even if already attached, and the callback runs before the
     * m observer is added.
     */
    public final void attach() {
        E_2 owner = this.owner;
        if (((G_2) owner.getLifecycle()).d != t.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        if (this.attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }
        this.callback.invoke();
        owner.getLifecycle().a(new m(this, 2));
        this.attached = true;
    }
}
