/*
 * Queries the phone table for one contact and builds a ContactNumber from each row whose trimmed
 * number is not blank, pairing that number with a trimmed type label. The parent repository
 * supplies the Context for both the content resolver and the resources used for labels. invoke
 * copies the loader through create and runs invokeSuspend at once, and the list is returned from
 * that call. Order follows the cursor, since no sort order is passed, and duplicates are removed
 * only after every row has been read.
 */
package app.contacts2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import android.content.res.Resources;
import android.database.Cursor;
import android.provider.ContactsContract;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.io.CloseableKt;

import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Loads the phone numbers of one contact as ContactNumber (PhoneEntry) values with type labels, keeping one
 * entry for each normalized number.
 */
public final class ContactPhoneLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long contactId;
    public final ContactRepository parent;
    public Object scope;

    public ContactPhoneLoader(ContactRepository contactsDataSource, long contactId, Continuation continuation) {
        super(2, continuation);
        this.parent = contactsDataSource;
        this.contactId = contactId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ContactPhoneLoader loader = new ContactPhoneLoader(this.parent, this.contactId, continuation);
        loader.scope = obj;
        return loader;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ContactPhoneLoader) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Collects entries in cursor order before duplicates are removed.
        ArrayList arrayList = new ArrayList();
        ContactRepository dataSource = this.parent;
        Resources resources = dataSource.getContext().getResources();
        long contactId = this.contactId;
        String[] strArr = {"data1", "data2", "data3"};
        String str2 = "contact_id = ?";
        String[] strArr2 = {String.valueOf(contactId)};
        Object queryResult;
        try {
            // The contact id is bound as a string selection argument. data1, data2 and data3 hold
            // the number, the type code and the custom label.
            queryResult = dataSource.getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, strArr, str2, strArr2, null);
        } catch (Throwable th) {
            queryResult = ResultKt.createFailure(th);
        }
        // A Failure or null query result gives an empty list, while errors during row reading are
        // rethrown after closeFinally receives the cursor.
        Cursor cursor = (Cursor) (queryResult instanceof Result.Failure ? null : queryResult);
        if (cursor != null) {
            try {
                // getColumnIndexOrThrow throws for a missing column, and that error goes through
                // the catch below to the caller.
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("data1");
                int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("data2");
                int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("data3");
                while (cursor.moveToNext()) {
                    String string = cursor.getString(columnIndexOrThrow);
                    if (string == null) {
                        string = "";
                    }
                    String number = StringsKt.trim((CharSequence) string).toString();
                    // Null numbers are read as empty strings, and rows with a blank number are
                    // skipped before any label is built.
                    if (!StringsKt.isBlank(number)) {
                        // For the custom type code, getTypeLabel returns the text from data3. For
                        // any other code it returns the localized type name from resources.
                        String label = StringsKt.trim((CharSequence) ContactsContract.CommonDataKinds.Phone.getTypeLabel(resources,
                                cursor.getInt(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3))
                                .toString()).toString();
                        arrayList.add(new ContactNumber(number, label));
                    }
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(cursor, th);
                throw th;
            }
            cursor.close();
        }
        // Keep only the first entry for each normalized number.
        HashSet hashSet = new HashSet();
        ArrayList list = new ArrayList();
        for (Object next : arrayList) {
            String str3 = ((ContactNumber) next).getNumber();
            // Only the normalized form is used as the key. The entry kept still holds its own
            // trimmed number and label, and the first of two equal keys wins.
            if (hashSet.add(PhoneNumberNormalizer.normalize(str3))) {
                list.add(next);
            }
        }
        return list;
    }
}
