/*
 * Cleanup callbacks for p0.z_2: b runs the teardown chosen by kind on the single target object.
 * Teardowns release media and tone resources, unregister static dialer handlers, dismiss or detach
 * views, finish an action mode, close a held value or call the target's own release method. Each
 * kind expects its own target type, so a mismatched pair fails with a ClassCastException when b
 * runs.
 */
package app.core;

import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.view.ActionMode;
import app.auth.StateSetter;
import app.call.ui.KeypadAction;
import app.cloud.ui.CallControlHandler;
import app.ui2.DialerScreens;
import C.m0_2;

public final class DisposeRunnable implements p0.z_2 {
    public final int kind;
    public final Object target;

    public DisposeRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The scope argument is not stored; only the target and the kind are kept.
     */
    public DisposeRunnable(p0.A_2 scope, Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void b() {
        switch (this.kind) {
            case 0:
                ((m0_2) ((Aa.x_2) this.target)).O(null);
                break;
            case 1:
                F1.B_2 dialog = (F1.B_2) this.target;
                dialog.dismiss();
                dialog.v.e();
                break;
            case 2:
                F1.E_2 popup = (F1.E_2) this.target;
                popup.e();
                androidx.lifecycle.j0_2.m(popup, null);
                // After the target's e call and the j0_2.m call with null, the view is removed at
                // once through the window manager in its E field.
                popup.E.removeViewImmediate(popup);
                break;
            case 3:
                ((O.A_2) this.target).d = null;
                break;
            case 4:
                O.O_2 owner = (O.O_2) this.target;
                A3.n holder = owner.c;
                // Clears the flag on the held object before dropping the reference; a null holder
                // is skipped.
                if (holder != null) {
                    holder.b = false;
                }
                owner.c = null;
                break;
            case 5:
                ((O.K_2) this.target).f = true;
                break;
            case 6:
                // The static handler is cleared only if it is still this target, so a handler
                // registered after this one is left in place.
                if (DialerScreens.onDialKey == ((StateSetter) this.target)) {
                    DialerScreens.onDialKey = null;
                }
                break;
            case 7:
                try {
                    ToneGenerator toneGenerator = (ToneGenerator) this.target;
                    // A null generator is allowed, and any failure from release goes to c7.u0_2.u
                    // instead of propagating.
                    if (toneGenerator != null) {
                        toneGenerator.release();
                    }
                } catch (Throwable th) {
                    c7.u0_2.u(th);
                }
                break;
            case 8:
                try {
                    ((MediaPlayer) this.target).release();
                } catch (Throwable th2) {
                    c7.u0_2.u(th2);
                }
                break;
            case 9:
                // The same identity check as kind 6, applied to the key-event handler slot.
                if (DialerScreens.onKeyEvent == ((CallControlHandler) this.target)) {
                    DialerScreens.onKeyEvent = null;
                }
                break;
            case 10:
                // The same identity check, for a KeypadAction target in the dial-key slot.
                if (DialerScreens.onDialKey == ((KeypadAction) this.target)) {
                    DialerScreens.onDialKey = null;
                }
                break;
            case 11:
                ((e0.f0_2) this.target).o();
                break;
            case 12:
                Y.g_2 toolbar = (Y.g_2) this.target;
                D0.w_2 callback = toolbar.e;
                A3.j_2 pending = callback.h;
                // Runs any pending e first, then a on the callback, and last finishes the action
                // mode and sets it to null, so a later teardown finds nothing to finish.
                if (pending != null) {
                    pending.e();
                }
                callback.a();
                ActionMode actionMode = toolbar.h;
                if (actionMode != null) {
                    actionMode.finish();
                }
                toolbar.h = null;
                break;
            case 13:
                a0.b_2 value = (a0.b_2) ((a0.d_2) this.target).c.getValue();
                // The state may hold null, in which case nothing is closed.
                if (value != null) {
                    value.close();
                }
                break;
            case 14:
                ((Q2.D_2) ((Q2.q_2) this.target)).V();
                break;
            case 15:
                ((f1.l0_2) this.target).b.invoke();
                break;
            case 16:
                i.i_2 launcher = ((g.a_2) this.target).a;
                Za.F_2 unit;
                if (launcher != null) {
                    launcher.b();
                    unit = Za.F_2.a;
                } else {
                    unit = null;
                }
                // A null launcher leaves unit null, and this raises IllegalStateException instead
                // of skipping quietly.
                if (unit == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                break;
            case 17:
                ((g.d_2) this.target).e();
                break;
            default:
                ((g.k_2) this.target).e();
                break;
        }
    }
}
