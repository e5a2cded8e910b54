package app.contacts2;

import Za.Failure;
import Za.Unit;

import app.defaults.V_2;

import android.content.res.Resources;
import android.database.Cursor;
import android.provider.ContactsContract;

import c7.u0_2;

import db.Continuation;

import eb.CoroutineSingletons;

import fb.SuspendLambda;

import mb.Function2;

import vb.l_2;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Loads the phone numbers of one contact as PhoneNumberEntry values with type labels, keeping one
 * entry for each normalized number.
 */
public final class ContactPhoneLoader extends SuspendLambda implements Function2 {
    public final long contactId;
    public final ContactsDataSource parent;
    public Object scope;

    public ContactPhoneLoader(ContactsDataSource contactsDataSource, long contactId, Continuation continuation) {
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

    @Override // mb.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ContactPhoneLoader) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        u0_2.K(obj);
        ArrayList arrayList = new ArrayList();
        ContactsDataSource dataSource = this.parent;
        Resources resources = dataSource.context.getResources();
        long contactId = this.contactId;
        // data1 is the number, data2 the type and data3 the custom label; the column lookups below
        // go by these names.
        String[] strArr = {"data1", "data2", "data3"};
        String str2 = "contact_id = ?";
        String[] strArr2 = {String.valueOf(contactId)};
        Object queryResult;
        try {
            queryResult = dataSource.context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, strArr, str2, strArr2, null);
        } catch (Throwable th) {
            queryResult = u0_2.u(th);
        }
        // A Failure or null query result gives an empty list, while errors during row reading are
        // rethrown after V_2.o receives the cursor.
        Cursor cursor = (Cursor) (queryResult instanceof Failure ? null : queryResult);
        if (cursor != null) {
            try {
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("data1");
                int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("data2");
                int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("data3");
                while (cursor.moveToNext()) {
                    String string = cursor.getString(columnIndexOrThrow);
                    if (string == null) {
                        string = "";
                    }
                    String number = l_2.d0(string).toString();
                    // Null numbers are read as empty strings, and rows where l_2.J holds on the
                    // number are skipped before any label is built.
                    if (!l_2.J(number)) {
                        String label = l_2.d0(ContactsContract.CommonDataKinds.Phone.getTypeLabel(resources,
                                cursor.getInt(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3))
                                .toString()).toString();
                        arrayList.add(new PhoneNumberEntry(number, label));
                    }
                }
            } catch (Throwable th) {
                V_2.o(cursor, th);
                throw th;
            }
            cursor.close();
        }
        // Keep only the first entry for each normalized number.
        HashSet hashSet = new HashSet();
        ArrayList list = new ArrayList();
        for (Object next : arrayList) {
            String str3 = ((PhoneNumberEntry) next).number;
            // Unlike the address and details loaders, this compares normalized numbers, so two
            // spellings that normalize alike keep only the first row and its label.
            if (hashSet.add(PhoneNumberNormalizer.normalize(str3))) {
                list.add(next);
            }
        }
        return list;
    }
}
