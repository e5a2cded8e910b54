/*
 * Coroutine body that tells whether the number of a call log entry is blocked, by passing the
 * stored context and the entry's number to AppUtilsKt.isNumberBlocked. invoke builds a fresh
 * instance through create with the same context and entry and the new continuation, then runs it
 * at once with Unit. The value from isNumberBlocked therefore becomes the coroutine's result.
 */
package app.calls;

import android.content.Context;

import app.calllog.CallLogEntry;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.utils.AppUtilsKt;

import kotlin.Unit;

public final class ProfileLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final CallLogEntry account;

    public ProfileLoader(Context context, CallLogEntry account, Continuation continuation) {
        // Arity 2 matches Function2, which takes a scope and a continuation.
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
        // The first argument is cast to CoroutineScope and then dropped. Anything else there
        // throws a ClassCastException.
        return ((ProfileLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure runs on the resume value before any work. The body then completes without suspending.
        ResultKt.throwOnFailure(obj);
        String number = this.account.number;
        return AppUtilsKt.isNumberBlocked(this.context, number);
    }
}
