package app.contacts2;

import Za.Failure;
import Za.Unit;

import app.defaults.V_2;

import android.database.Cursor;
import android.provider.ContactsContract;

import c7.u0_2;

import db.Continuation;

import eb.CoroutineSingletons;

import fb.SuspendLambda;

import lambdas.MergedLambda;

import mb.Function2;

import vb.l_2;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Loads every phone row as a Contact with name, number and contact id, dropping repeated name and
 * number pairs.
 */
public final class PhoneContactLoader extends SuspendLambda implements Function2 {
    public Object scope;
    public final ContactsDataSource parent;

    public PhoneContactLoader(ContactsDataSource contactsDataSource, Continuation continuation) {
        super(2, continuation);
        this.parent = contactsDataSource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PhoneContactLoader loader = new PhoneContactLoader(this.parent, continuation);
        loader.scope = obj;
        return loader;
    }

    @Override // mb.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((PhoneContactLoader) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        u0_2.K(obj);
        ArrayList arrayList = new ArrayList();
        ContactsDataSource dataSource = this.parent;
        Object query;
        try {
            // Rows arrive sorted by display name ignoring case, and that order decides which
            // duplicate counts as first.
            query = dataSource.context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{"contact_id", "display_name", "data1"}, null, null, "display_name COLLATE NOCASE ASC");
        } catch (Throwable th) {
            query = u0_2.u(th);
        }
        Cursor cursor = (Cursor) (query instanceof Failure ? null : query);
        if (cursor != null) {
            try {
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("contact_id");
                int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("display_name");
                int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("data1");
                while (cursor.moveToNext()) {
                    String string = cursor.getString(columnIndexOrThrow2);
                    if (string == null) {
                        string = "";
                    }
                    String name = l_2.d0(string).toString();
                    String string2 = cursor.getString(columnIndexOrThrow3);
                    if (string2 == null) {
                        string2 = "";
                    }
                    String number = l_2.d0(string2).toString();
                    // A row is kept only when l_2.J holds for neither the name nor the number;
                    // null columns are read as empty strings first.
                    if (!l_2.J(name) && !l_2.J(number)) {
                        arrayList.add(new Contact(name, number, cursor.getLong(columnIndexOrThrow)));
                    }
                }
            } catch (Throwable th) {
                // Errors while reading rows reach the caller after the cursor is passed to V_2.o;
                // only a failing query ends in an empty list.
                V_2.o(cursor, th);
                throw th;
            }
            cursor.close();
        }
        // The same name with the same normalized number counts as one contact.
        HashSet hashSet = new HashSet();
        ArrayList list = new ArrayList();
        for (Object next : arrayList) {
            Contact contact = (Contact) next;
            String str = contact.displayName;
            // For a contact named Ann the key is "Ann|" followed by the normalized number, so two
            // spellings of one number under Ann count once when normalize maps them alike.
            if (hashSet.add(str + "|" + PhoneNumberNormalizer.normalize(contact.number))) {
                list.add(next);
            }
        }
        return ab.m.D0(V_2.p(new MergedLambda(16), new MergedLambda(17)), list);
    }
}
