/*
 * Loads the postal addresses of one contact as a list of ContactField values, each pairing a
 * trimmed address with a trimmed label for its type. invoke copies the loader through create and
 * runs invokeSuspend straight away, and the body has no suspension point, so the list comes back
 * from that one call. The parent repository supplies the Context for both the content resolver and
 * the resources that turn type codes into labels. A failing or null query yields an empty list.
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

import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashSet;

public final class ContactAddressLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long contactId;
    public final ContactRepository parent;
    public Object scope;

    public ContactAddressLoader(ContactRepository contactsDataSource, long contactId, Continuation continuation) {
        super(2, continuation);
        this.parent = contactsDataSource;
        this.contactId = contactId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run works on a fresh copy with the same repository and contact id.
        ContactAddressLoader loader = new ContactAddressLoader(this.parent, this.contactId, continuation);
        loader.scope = obj;
        return loader;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ContactAddressLoader) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = new ArrayList();
        ContactRepository dataSource = this.parent;
        Resources resources = dataSource.getContext().getResources();
        long contactId = this.contactId;
        Object queryResult;
        try {
            // The selection binds the contact id as a string argument, and a null sort order
            // leaves row order to the provider.
            queryResult = dataSource.getContext().getContentResolver()
                    .query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                    new String[]{"data1", "data2", "data3"}, "contact_id = ?", new String[]{String.valueOf(contactId)},
                    null);
        } catch (Throwable th) {
            // A thrown query is wrapped as a Result failure, so the next step can treat it like a
            // null cursor.
            queryResult = ResultKt.createFailure(th);
        }
        Cursor cursor = (Cursor) (queryResult instanceof Result.Failure ? null : queryResult);
        if (cursor != null) {
            try {
                // Errors while reading rows, including a missing column, are not turned into a
                // Failure: the cursor is closed and the error is rethrown to the caller.
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("data1");
                int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("data2");
                int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("data3");
                while (cursor.moveToNext()) {
                    String string = cursor.getString(columnIndexOrThrow);
                    if (string == null) {
                        string = "";
                    }
                    // A null address column is read as an empty string before trimming, and blank
                    // results are skipped.
                    String address = StringsKt.trim((CharSequence) string).toString();
                    if (!StringsKt.isBlank(address)) {
                        // getTypeLabel returns the custom text from data3 when the type code in
                        // data2 is the custom type, and a localized name for the type code
                        // otherwise. The label is trimmed again here.
                        String label = StringsKt.trim((CharSequence) ContactsContract.CommonDataKinds.StructuredPostal.getTypeLabel(resources,
                                cursor.getInt(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3))
                                .toString()).toString();
                        arrayList.add(new ContactField(address, label));
                    }
                }
            } catch (Throwable th) {
                cursor.close();
                throw th;
            }
            cursor.close();
        }
        // Keep only the first entry for each address.
        HashSet hashSet = new HashSet();
        ArrayList list = new ArrayList();
        for (Object next : arrayList) {
            // HashSet.add returns false for a value already seen, so a later row with the same
            // value is dropped and the earlier row's label wins.
            if (hashSet.add(((ContactField) next).getValue())) {
                list.add(next);
            }
        }
        return list;
    }
}
