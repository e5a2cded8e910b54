/*
 * Lifecycle observer that refreshes five MutableState values on each ON_RESUME: four come from the
 * supplied boolean checks and one from the system notification setting. Other events are ignored,
 * so the states keep what the last resume wrote.
 */
package app.ui2;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

public final class PermissionObserver implements LifecycleEventObserver {
    public final Function0 checkA;
    public final Function0 checkB;
    public final Context context;
    public final Function0 checkC;
    public final Function0 checkD;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState notificationsOff;
    public final MutableState stateD;
    public final MutableState stateE;

    public PermissionObserver(Function0 checkA, Function0 checkB, Context context, Function0 checkC, Function0 checkD, MutableState stateA, MutableState stateB, MutableState notificationsOff, MutableState stateD, MutableState stateE) {
        this.checkA = checkA;
        this.checkB = checkB;
        this.context = context;
        this.checkC = checkC;
        this.checkD = checkD;
        this.stateA = stateA;
        this.stateB = stateB;
        this.notificationsOff = notificationsOff;
        this.stateD = stateD;
        this.stateE = stateE;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // The checks run in a fixed order: checkA, checkB, the notification query, checkC, checkD.
        // checkC feeds stateD and checkD feeds stateE, so the letters do not line up.
        if (event == Lifecycle.Event.ON_RESUME) {
            Boolean bool = (Boolean) this.checkA.invoke();
            // The unboxing call throws if a check returns null, so each check must return a
            // non-null Boolean; otherwise the states after it stay unchanged.
            bool.booleanValue();
            this.stateA.setValue(bool);
            Boolean bool2 = (Boolean) this.checkB.invoke();
            bool2.booleanValue();
            this.stateB.setValue(bool2);
            // This value is inverted: the state holds true when notifications are disabled.
            Boolean valueOf = Boolean.valueOf(!NotificationManagerCompat.from(this.context).areNotificationsEnabled());
            this.notificationsOff.setValue(valueOf);
            Boolean bool3 = (Boolean) this.checkC.invoke();
            bool3.booleanValue();
            this.stateD.setValue(bool3);
            Boolean bool4 = (Boolean) this.checkD.invoke();
            bool4.booleanValue();
            this.stateE.setValue(bool4);
        }
    }
}
