package app.calls;

import android.content.Context;

import app.data.CallLogEntry;

import c7.u0_2;

import db.Continuation;

import eb.CoroutineSingletons;

import fb.SuspendLambda;

import mb.Function2;

import yb.CoroutineScope;

import app.utils.AppUtilsKt;

import Za.Unit;

/**
 * Coroutine body that returns whether the account's number is blocked.
 */
public final class ProfileLoader extends SuspendLambda implements Function2 {
    public final Context context;
    public final CallLogEntry account;

    public ProfileLoader(Context context, CallLogEntry account, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.account = account;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProfileLoader(this.context, this.account, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfileLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // K runs on the resume value before any work. The body then completes without suspending.
        u0_2.K(obj);
        // A null account throws NullPointerException here.
        String number = this.account.number;
        return AppUtilsKt.isNumberBlocked(this.context, number);
    }
}
