/*
 * Coroutine body that, for a one-to-one conversation, asks AppUtilsKt.isNumberBlocked whether the
 * phone number is blocked and writes the answer into the shared contactIsBlocked state. For a
 * group it leaves that state untouched. create copies the four captured values into a new instance
 * for each run, and invoke builds one and runs it at once.
 */
package app.attachments;

import android.content.Context;

import app.utils.AppUtilsKt;

public final class ContactPhotoCheck extends fb.i_2 implements mb.d_2 {
    public final Context appContext;
    public final boolean $isGroup;
    public final String $phoneNumber;
    public final p0.Z_2 $contactIsBlocked$delegate;

    public ContactPhotoCheck(boolean isGroup, Context context, String phoneNumber, p0.Z_2 contactIsBlocked, db.c continuation) {
        super(2, continuation);
        this.$isGroup = isGroup;
        this.appContext = context;
        this.$phoneNumber = phoneNumber;
        this.$contactIsBlocked$delegate = contactIsBlocked;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        eb.a_2 suspended = eb.a_2.COROUTINE_SUSPENDED;
        c7.u0_2.K(result);
        // A group skips the lookup entirely, so the state keeps its previous value, e.g. true
        // stays true.
        if (!this.$isGroup) {
            boolean blocked = AppUtilsKt.isNumberBlocked(this.appContext, this.$phoneNumber);
            this.$contactIsBlocked$delegate.setValue(blocked);
        }
        return Za.F_2.a;
    }

    @Override
    public final db.c create(Object value, db.c continuation) {
        return new ContactPhotoCheck(this.$isGroup, this.appContext, this.$phoneNumber, this.$contactIsBlocked$delegate, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke discards what invokeSuspend returns and hands back Za.F_2.a.
        ContactPhotoCheck task = (ContactPhotoCheck) this.create(scope, (db.c) continuation);
        Za.F_2 unit = Za.F_2.a;
        task.invokeSuspend(unit);
        return unit;
    }
}
