package app.cloud.ui;

import java.util.List;

/**
 * Once a query is present, stores the thread found for it in selectedState, clears loadingState
 * and then runs action.
 */
public final class LoadItemsCoroutine extends fb.i_2 implements mb.d_2 {
    public final mb.a_2 action;
    public final p0.Z_2 flagState;
    public final p0.Z_2 listState;
    public final p0.Z_2 loadingState;
    public final String query;
    public final p0.Z_2 selectedState;

    public LoadItemsCoroutine(String query, mb.a_2 action, p0.Z_2 listState, p0.Z_2 flagState, p0.Z_2 selectedState, p0.Z_2 loadingState, db.c continuation) {
        super(2, continuation);
        this.query = query;
        this.action = action;
        this.listState = listState;
        this.flagState = flagState;
        this.selectedState = selectedState;
        this.loadingState = loadingState;
    }

    @Override
    public final db.c create(Object obj, db.c continuation) {
        p0.Z_2 listState = this.listState;
        p0.Z_2 flagState = this.flagState;
        return new LoadItemsCoroutine(this.query, this.action, listState, flagState, this.selectedState, this.loadingState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadItemsCoroutine coroutine = (LoadItemsCoroutine) create((yb.x_2) obj, (db.c) obj2);
        Za.F_2 unit = Za.F_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        eb.a_2 coroutineSingletons = eb.a_2.COROUTINE_SUSPENDED;
        c7.u0_2.K(obj);
        Za.F_2 unit = Za.F_2.a;
        String query = this.query;
        // With a null query no state changes and action is not run.
        if (query == null) {
            return unit;
        }
        vb.j_2 pattern = CloudMessageScreensKt.linkPattern;
        p0.Z_2 listState = this.listState;
        // Proceeds when the list has items, or when flagState is false even though the list is
        // empty. An empty list with flagState true leaves everything unchanged.
        if (!((List) listState.getValue()).isEmpty() || !((Boolean) this.flagState.getValue()).booleanValue()) {
            CloudThread thread = CloudMessageScreensKt.findContact(listState, query);
            // Selection and loading are set before action runs, so action sees both new values.
            this.selectedState.setValue(thread);
            this.loadingState.setValue(Boolean.FALSE);
            this.action.invoke();
        }
        return unit;
    }
}
