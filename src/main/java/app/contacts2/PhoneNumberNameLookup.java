package app.contacts2;

import Za.Failure;
import Za.Unit;

import app.defaults.V_2;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import c7.u0_2;

import db.Continuation;

import eb.CoroutineSingletons;

import fb.SuspendLambda;

import mb.Function2;

import vb.l_2;

/**
 * Finds the display name of the first contact that the provider matches to a phone number, or
 * null.
 */
public final class PhoneNumberNameLookup extends SuspendLambda implements Function2 {
    public final ContactsDataSource dataSource;
    public final String phoneNumber;
    public Object scope;

    public PhoneNumberNameLookup(String str, ContactsDataSource contactsDataSource, Continuation continuation) {
        super(2, continuation);
        this.phoneNumber = str;
        this.dataSource = contactsDataSource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PhoneNumberNameLookup lookup = new PhoneNumberNameLookup(this.phoneNumber, this.dataSource, continuation);
        lookup.scope = obj;
        return lookup;
    }

    @Override // mb.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((PhoneNumberNameLookup) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        u0_2.K(obj);
        String str = this.phoneNumber;
        // No query is made when l_2.J holds for the number.
        if (l_2.J(str)) {
            return null;
        }
        ContactsDataSource source = this.dataSource;
        Object result;
        try {
            // Uri.encode escapes the number, so characters such as '/' or '#' stay inside one path
            // segment of the filter URI.
            Uri withAppendedPath = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(str));
            Cursor cursor = source.context.getContentResolver().query(withAppendedPath, new String[]{"display_name"}, null, null, null);
            if (cursor == null) {
                result = null;
            } else {
                try {
                    // Only the first matching row is used; a null name, or one for which l_2.J
                    // holds, gives null.
                    if (cursor.moveToFirst()) {
                        String name = cursor.getString(0);
                        result = name;
                        if (name == null || l_2.J(name)) {
                            result = null;
                        }
                    } else {
                        result = null;
                    }
                } catch (Throwable th) {
                    V_2.o(cursor, th);
                    throw th;
                }
                cursor.close();
            }
        } catch (Throwable th) {
            // Row reading also sits inside this try, so an error there is handled like a failing
            // query instead of reaching the caller.
            result = u0_2.u(th);
        }
        // A failed lookup yields no name.
        return !(result instanceof Failure) ? result : null;
    }
}
