/*
 * Returns the value of a8.a_2.R for the held file, or null when that call throws. create builds a
 * copy holding the same file and stores its first argument in result, and invoke runs
 * invokeSuspend on that copy with Za.F_2.a.
 */
package app.cloud.ui;

import java.io.File;

public final class ReadFileTask extends fb.i_2 implements mb.d_2 {
    public Object result;
    public final File file;

    public ReadFileTask(File file, db.c continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final db.c create(Object obj, db.c continuation) {
        ReadFileTask readFileTask = new ReadFileTask(this.file, continuation);
        readFileTask.result = obj;
        return readFileTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadFileTask) create((yb.x_2) obj, (db.c) obj2)).invokeSuspend(Za.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        eb.a_2 coroutineSingletons = eb.a_2.COROUTINE_SUSPENDED;
        c7.u0_2.K(obj);
        Object objCreateFailure;
        try {
            objCreateFailure = a8.a_2.R(this.file);
        } catch (Throwable th) {
            // Any throwable is converted by c7.u0_2.u. If the outcome is a Za.m, null is returned
            // in its place.
            objCreateFailure = c7.u0_2.u(th);
        }
        if (objCreateFailure instanceof Za.m) {
            return null;
        }
        return objCreateFailure;
    }
}
