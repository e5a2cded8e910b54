/*
 * Coroutine body that, once a query is present, looks that query up in the list state and stores
 * the result as the selection, then clears the loading flag and runs the follow-up action. invoke
 * creates a fresh copy and runs its body straight through with no suspension, so every call
 * repeats the lookup. The list, flag, selection and loading states all belong to the caller.
 */
package app.cloud.ui;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;
    public final MutableState flagState;
    public final MutableState listState;
    public final MutableState loadingState;
    public final String query;
    public final MutableState selectedState;

    public LoadItemsCoroutine(String query, Function0 action, MutableState listState, MutableState flagState, MutableState selectedState, MutableState loadingState, Continuation continuation) {
        super(2, continuation);
        this.query = query;
        this.action = action;
        this.listState = listState;
        this.flagState = flagState;
        this.selectedState = selectedState;
        this.loadingState = loadingState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadItemsCoroutine(this.query, this.action, this.listState, this.flagState, this.selectedState, this.loadingState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadItemsCoroutine coroutine = (LoadItemsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, before any state is touched.
        ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        String query = this.query;
        if (query == null) {
            return unit;
        }
        MutableState listState = this.listState;
        // The lookup is held back only when the list is empty and flagState is true; for example,
        // an empty list with the flag false still runs findContact and the action, and a non-empty
        // list runs them whatever the flag.
        if (!((List) listState.getValue()).isEmpty() || !((Boolean) this.flagState.getValue()).booleanValue()) {
            CloudThread thread = CloudMessageScreensKt.findContact(listState, query);
            // The selection is replaced first, then loading is set to false, and only after both
            // writes is action invoked.
            this.selectedState.setValue(thread);
            this.loadingState.setValue(Boolean.FALSE);
            this.action.invoke();
        }
        return unit;
    }
}
