/*
 * Runs as the coroutine body that the contacts change observer launches, and reloads contacts
 * through ContactsManager.load with the stored Context. invoke builds a copy through create and
 * runs it at once, returning Unit when load completes.
 */
package app.contacts2;

import kotlin.ResultKt;
import kotlin.Unit;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ContactsSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final ContactCache parent;

    public ContactsSyncCoroutine(ContactCache contactsManager, Context context, Continuation continuation) {
        super(2, continuation);
        this.parent = contactsManager;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped; only the cache and the Context carry over to the copy.
        return new ContactsSyncCoroutine(this.parent, this.context, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object continuation) {
        ContactsSyncCoroutine coroutine = (ContactsSyncCoroutine) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Any exception thrown by load passes through invokeSuspend to the caller of invoke.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ContactsManager.load(this.context);
        return Unit.INSTANCE;
    }
}
