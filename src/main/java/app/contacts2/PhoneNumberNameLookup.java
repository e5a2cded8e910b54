/*
 * Finds the display name of the contact that owns a given phone number, or null when there is
 * none. The number is appended to the provider's phone-lookup filter URI, and only the first
 * matching row is read. Callers can use run to evaluate it directly, or invoke for the coroutine
 * path, which first copies the lookup through create; both return a String or null. Any exception,
 * from the query or the read, ends as null.
 */
package app.contacts2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;

public final class PhoneNumberNameLookup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContactRepository dataSource;
    public final String phoneNumber;
    public Object scope;

    public PhoneNumberNameLookup(String str, ContactRepository contactsDataSource, Continuation continuation) {
        super(2, continuation);
        this.phoneNumber = str;
        this.dataSource = contactsDataSource;
    }

    /** The lookup run directly, as the caller-ID screens call it (off the main thread). */
    public PhoneNumberNameLookup(String str, ContactRepository contactsDataSource) {
        this(str, contactsDataSource, null);
    }

    public final String run() {
        // The cast is to String; every path of invokeSuspend returns a String or null.
        return (String) invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PhoneNumberNameLookup lookup = new PhoneNumberNameLookup(this.phoneNumber, this.dataSource, continuation);
        lookup.scope = obj;
        return lookup;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((PhoneNumberNameLookup) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = this.phoneNumber;
        // No query is made for a blank number.
        if (StringsKt.isBlank(str)) {
            return null;
        }
        ContactRepository source = this.dataSource;
        Object result;
        try {
            // Uri.encode escapes the number, so characters such as '+' or spaces travel as one
            // path segment of the filter URI.
            Uri withAppendedPath = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(str));
            Cursor cursor = source.getContext().getContentResolver().query(withAppendedPath, new String[]{"display_name"}, null, null, null);
            if (cursor == null) {
                // A null cursor yields null rather than a failure; both lead to a null return.
                result = null;
            } else {
                try {
                    // Only the first matching row is used; a null or blank name gives null.
                    if (cursor.moveToFirst()) {
                        String name = cursor.getString(0);
                        result = name;
                        if (name == null || StringsKt.isBlank(name)) {
                            result = null;
                        }
                    } else {
                        result = null;
                    }
                } catch (Throwable th) {
                    cursor.close();
                    // The rethrown error is caught by the outer try and becomes a Result failure,
                    // so the caller never sees it.
                    throw th;
                }
                cursor.close();
            }
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // A failed lookup yields no name.
        return !(result instanceof Result.Failure) ? result : null;
    }
}
