package app.contacts2;

import Za.Unit;

import android.content.Context;

import c7.u0_2;

import db.Continuation;

import eb.CoroutineSingletons;

import fb.SuspendLambda;

import mb.Function2;

/**
 * Coroutine body that reloads contacts by calling the static ContactsManager.load with the stored
 * context.
 */
public final class ContactsSyncCoroutine extends SuspendLambda implements Function2 {
    public final Context context;
    public final ContactsManager parent;

    public ContactsSyncCoroutine(ContactsManager contactsManager, Context context, Continuation continuation) {
        super(2, continuation);
        this.parent = contactsManager;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContactsSyncCoroutine(this.parent, this.context, continuation);
    }

    @Override // mb.Function2
    public final Object invoke(Object obj, Object continuation) {
        ContactsSyncCoroutine coroutine = (ContactsSyncCoroutine) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invoke always returns Unit, whatever invokeSuspend produces.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        u0_2.K(obj);
        Context context = this.context;
        ContactsManager.load(context);
        return Unit.INSTANCE;
    }
}
