/*
 * Reads the name, phone numbers and e-mail addresses of one contact from the generic data table in
 * a single query and packs them into a ContactDetails value. Each row's mimetype decides which of
 * the three it feeds, with the second column as the value and the third as the type code. invoke
 * copies the loader through create and runs invokeSuspend at once. The result is a ContactDetails,
 * or null when the query or the row reading throws. A null cursor is not a failure: it gives a
 * ContactDetails with an empty name and empty lists.
 */
package app.contacts2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.io.CloseableKt;

import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashSet;

public final class ContactDetailsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long contactId;
    public final Context context;
    public Object scope;

    public ContactDetailsLoader(long contactId, Context context, Continuation continuation) {
        super(2, continuation);
        this.contactId = contactId;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ContactDetailsLoader loader = new ContactDetailsLoader(this.contactId, this.context, continuation);
        loader.scope = obj;
        return loader;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ContactDetailsLoader) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String name = "";
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        Context context = this.context;
        long contactId = this.contactId;
        String str2 = "contact_id = ?";
        String[] strArr = {"mimetype", "data1", "data2"};
        String[] strArr2 = {String.valueOf(contactId)};
        Object result;
        try {
            // Columns are read by position below, so indexes 0, 1 and 2 must follow the projection
            // order mimetype, data1, data2.
            Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, strArr, str2, strArr2, null);
            if (cursor == null) {
                // Null is not a Result failure, so the code below still builds ContactDetails from
                // the empty lists.
                result = null;
            } else {
                name = "";
                try {
                    while (cursor.moveToNext()) {
                        String string = cursor.getString(1);
                        if (string == null) {
                            string = "";
                        }
                        // For name rows data1 holds the display name, for phone rows the number,
                        // and for e-mail rows the address.
                        String valueStr = StringsKt.trim((CharSequence) string).toString();
                        // Values that are empty after trimming are skipped for every mimetype, and
                        // rows of any other mimetype are ignored.
                        if (valueStr.length() == 0) {
                            continue;
                        }
                        String mimeType = cursor.getString(0);
                        if ("vnd.android.cursor.item/phone_v2".equals(mimeType)) {
                            // data2 holds the phone or e-mail type as an int, stored unchanged in
                            // PhoneNumberEntry.
                            arrayList.add(new PhoneNumberEntry(valueStr, cursor.getInt(2)));
                        } else if ("vnd.android.cursor.item/name".equals(mimeType)) {
                            // The first non-blank name row wins.
                            if (StringsKt.isBlank(name)) {
                                name = valueStr;
                            }
                        } else if ("vnd.android.cursor.item/email_v2".equals(mimeType)) {
                            arrayList2.add(new PhoneNumberEntry(valueStr, cursor.getInt(2)));
                        }
                    }
                } catch (Throwable th) {
                    // closeFinally closes the cursor and adds any error from close as a suppressed
                    // error of the one being thrown.
                    CloseableKt.closeFinally(cursor, th);
                    throw th;
                }
                cursor.close();
                result = Unit.INSTANCE;
            }
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // ContactDetails is built only when result is no Failure; errors during row reading
        // are caught by the outer try and pass through createFailure just like a failing query.
        if (!(result instanceof Result.Failure)) {
            // Keep only the first entry for each phone number and e-mail address.
            HashSet hashSet = new HashSet();
            ArrayList phones = new ArrayList();
            for (Object next : arrayList) {
                // Matching is on the exact trimmed string, so "555 1234" and "5551234" both stay.
                // The e-mail loop uses the same getNumber accessor, which there holds the address.
                if (hashSet.add(((PhoneNumberEntry) next).getNumber())) {
                    phones.add(next);
                }
            }
            HashSet hashSet2 = new HashSet();
            ArrayList emails = new ArrayList();
            for (Object next : arrayList2) {
                if (hashSet2.add(((PhoneNumberEntry) next).getNumber())) {
                    emails.add(next);
                }
            }
            return new ContactDetails(this.contactId, name, phones, emails);
        }
        return null;
    }
}
