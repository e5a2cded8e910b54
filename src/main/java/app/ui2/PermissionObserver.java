package app.ui2;

import android.content.Context;

import p0.Z_2;

/**
 * Lifecycle observer that refreshes five state holders each time the owner resumes.
 */
public final class PermissionObserver implements androidx.lifecycle.C_2 {
    public final mb.a_2 checkA;
    public final mb.a_2 checkB;
    public final Context context;
    public final mb.a_2 checkC;
    public final mb.a_2 checkD;
    public final Z_2 stateA;
    public final Z_2 stateB;
    public final Z_2 notificationsEnabled;
    public final Z_2 stateD;
    public final Z_2 stateE;

    public PermissionObserver(mb.a_2 checkA, mb.a_2 checkB, Context context, mb.a_2 checkC, mb.a_2 checkD, Z_2 stateA, Z_2 stateB, Z_2 notificationsEnabled, Z_2 stateD, Z_2 stateE) {
        this.checkA = checkA;
        this.checkB = checkB;
        this.context = context;
        this.checkC = checkC;
        this.checkD = checkD;
        this.stateA = stateA;
        this.stateB = stateB;
        this.notificationsEnabled = notificationsEnabled;
        this.stateD = stateD;
        this.stateE = stateE;
    }

    @Override
    public final void c(androidx.lifecycle.E_2 owner, androidx.lifecycle.s_2 event) {
        // Only ON_RESUME triggers the checks; other events leave every state unchanged.
        if (event == androidx.lifecycle.s_2.ON_RESUME) {
            // Each check must return a non-null Boolean. booleanValue makes a null result throw
            // before its state is set.
            Boolean bool = (Boolean) this.checkA.invoke();
            bool.booleanValue();
            this.stateA.setValue(bool);
            Boolean bool2 = (Boolean) this.checkB.invoke();
            bool2.booleanValue();
            this.stateB.setValue(bool2);
            // This value is inverted: the state holds true when notifications are disabled,
            // despite the field name.
            Boolean valueOf = Boolean.valueOf(!new Q1.y_2(this.context).b.areNotificationsEnabled());
            this.notificationsEnabled.setValue(valueOf);
            Boolean bool3 = (Boolean) this.checkC.invoke();
            bool3.booleanValue();
            this.stateD.setValue(bool3);
            Boolean bool4 = (Boolean) this.checkD.invoke();
            bool4.booleanValue();
            this.stateE.setValue(bool4);
        }
    }
}
