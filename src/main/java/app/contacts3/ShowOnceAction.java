/*
 * Starts a SaveNumberCoroutine only while shownState is false. The first invoke flips shownState
 * to true and launches the coroutine in scope; later invokes do nothing while it stays true. This
 * class never sets shownState back to false, and the coroutine receives both states along with the
 * id, context, lists and callback.
 */
package app.contacts3;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ShowOnceAction implements Function0 {
    public final Context context;
    public final Function1 callback;
    public final CoroutineScope scope;
    public final MutableState flagState;
    public final Long id;
    public final MutableState shownState;
    public final SnapshotStateList stateA;
    public final SnapshotStateList stateB;

    public ShowOnceAction(CoroutineScope scope, MutableState shownState, Long id, Context context, SnapshotStateList stateA, SnapshotStateList stateB, Function1 callback, MutableState flagState) {
        this.scope = scope;
        this.shownState = shownState;
        this.id = id;
        this.context = context;
        this.stateA = stateA;
        this.stateB = stateB;
        this.callback = callback;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        MutableState shown = this.shownState;
        if (!((Boolean) shown.getValue()).booleanValue()) {
            // The flag is set before launch, so a second invoke that arrives before the coroutine
            // runs already sees true and starts nothing.
            shown.setValue(Boolean.TRUE);
            MutableState flag = this.flagState;
            Long contactId = this.id;
            Context appContext = this.context;
            SnapshotStateList firstList = this.stateA;
            SnapshotStateList secondList = this.stateB;
            Function1 onDone = this.callback;
            SaveNumberCoroutine saveNumberCoroutine = new SaveNumberCoroutine(contactId, appContext, firstList, secondList, onDone, flag, shown, null);
            // EmptyCoroutineContext adds nothing to scope's context, and CoroutineStart.DEFAULT
            // schedules the body at once. The returned Job is dropped, so this action keeps no
            // handle to cancel it.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, saveNumberCoroutine);
        }
        return Unit.INSTANCE;
    }
}
