/*
 * Coroutine body that sets the shared loading state to false once canLoadMore has turned false,
 * and otherwise leaves it alone. Both states belong to the caller. create copies the two
 * references into a new instance, and invoke runs the body straight away.
 */
package app.attachments;

public final class ResetLoadingJob extends fb.i_2 implements mb.d_2 {
    public final p0.X0_2 $canLoadMore$delegate;
    public final p0.Z_2 $loadingState$delegate;

    public ResetLoadingJob(p0.X0_2 canLoadMore, p0.Z_2 loadingState, db.c continuation) {
        super(2, continuation);
        this.$canLoadMore$delegate = canLoadMore;
        this.$loadingState$delegate = loadingState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        eb.a_2 suspended = eb.a_2.COROUTINE_SUSPENDED;
        c7.u0_2.K(result);
        p0.X0_2 canLoadMore = this.$canLoadMore$delegate;
        // While canLoadMore is true, loadingState keeps whatever it holds, e.g. true stays true.
        if (!(Boolean) canLoadMore.getValue()) {
            this.$loadingState$delegate.setValue(Boolean.FALSE);
        }
        return Za.F_2.a;
    }

    @Override
    public final db.c create(Object value, db.c continuation) {
        return new ResetLoadingJob(this.$canLoadMore$delegate, this.$loadingState$delegate, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ResetLoadingJob task = (ResetLoadingJob) this.create(scope, (db.c) continuation);
        Za.F_2 unit = Za.F_2.a;
        task.invokeSuspend(unit);
        return unit;
    }
}
