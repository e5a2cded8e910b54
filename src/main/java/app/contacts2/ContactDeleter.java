/*
 * Deletes every raw contact linked to one contact id and reports whether anything was removed.
 * invoke copies the deleter through create and runs invokeSuspend at once. The result is
 * Boolean.TRUE when the resolver reports at least one deleted row, and Boolean.FALSE when no row
 * matches or the delete throws.
 */
package app.contacts2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;


import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ContactDeleter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public Object scope;
    public final long contactId;

    public ContactDeleter(long contactId, Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.contactId = contactId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ContactDeleter deleter = new ContactDeleter(this.contactId, this.context, continuation);
        deleter.scope = obj;
        return deleter;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ContactDeleter) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        Uri CONTENT_URI = ContactsContract.RawContacts.CONTENT_URI;
        String str = "contact_id = ?";
        String[] strArr = {String.valueOf(this.contactId)};
        try {
            // The row count is turned into a boxed Boolean here, so a count of 0 becomes false.
            obj = context.getContentResolver().delete(CONTENT_URI, str, strArr) > 0;
        } catch (Throwable th) {
            // Any exception from the resolver is held as a Result failure instead of being thrown.
            obj = ResultKt.createFailure(th);
        }
        Boolean fallback = Boolean.FALSE;
        // Maps the failure case to false, so callers never see the exception.
        return obj instanceof Result.Failure ? fallback : obj;
    }
}
