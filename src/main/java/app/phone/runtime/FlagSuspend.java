package app.phone.runtime;

import c7.u0_2;

/**
 * Suspend lambda that returns the Boolean it was created with.
 */
public final class FlagSuspend extends fb.i_2 implements mb.d_2 {
    public boolean flag;

    public FlagSuspend(int i, db.c continuation) {
        super(i, continuation);
    }

    @Override
    public final db.c create(Object obj, db.c continuation) {
        FlagSuspend flagSuspend = new FlagSuspend(2, continuation);
        // The value is unboxed here, so a null argument throws NullPointerException.
        flagSuspend.flag = ((Boolean) obj).booleanValue();
        return flagSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        // A fresh instance carries the flag, so concurrent calls do not share one flag field.
        return ((FlagSuspend) create(((Boolean) obj).booleanValue(), (db.c) obj2)).invokeSuspend(Za.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The flag is read before u0_2.K is called on the resume value.
        boolean z = this.flag;
        u0_2.K(obj);
        return Boolean.valueOf(z);
    }
}
