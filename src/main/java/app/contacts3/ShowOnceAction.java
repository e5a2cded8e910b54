package app.contacts3;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import p0.MutableState;

import D0.s_2;

import yb.CoroutineScope;
import yb.z_2;

import mb.Function0;

import Za.Unit;

/**
 * Launches SaveNumberCoroutine at most once while shownState stays true. The same shownState is
 * handed to the coroutine, so that coroutine decides when another launch is allowed.
 */
public final class ShowOnceAction implements Function0 {
    public final Context context;
    public final Function1 callback;
    public final CoroutineScope scope;
    public final MutableState flagState;
    public final Long id;
    public final MutableState shownState;
    public final s_2 stateA;
    public final s_2 stateB;

    public ShowOnceAction(CoroutineScope scope, MutableState shownState, Long id, Context context, s_2 stateA, s_2 stateB, Function1 callback, MutableState flagState) {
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
            // Set before launching, so a second tap during the launch finds true and does nothing.
            shown.setValue(Boolean.TRUE);
            MutableState flag = this.flagState;
            Long contactId = this.id;
            Context appContext = this.context;
            s_2 firstList = this.stateA;
            s_2 secondList = this.stateB;
            Function1 onDone = this.callback;
            SaveNumberCoroutine saveNumberCoroutine = new SaveNumberCoroutine(contactId, appContext, firstList, secondList, onDone, flag, shown, null);
            z_2.w(scope, null, saveNumberCoroutine, 3);
        }
        return Unit.INSTANCE;
    }
}
